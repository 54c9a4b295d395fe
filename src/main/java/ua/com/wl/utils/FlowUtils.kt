package ua.com.wl.utils

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Flows that stand in where there is nothing to load. */
object FlowUtils {

    /** One empty page. */
    fun <T : Any> emptyPagingDataFlow(): Flow<PagingData<T>> = flowOf(PagingData.empty())
}
