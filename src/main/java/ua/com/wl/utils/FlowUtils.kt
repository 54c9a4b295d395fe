package ua.com.wl.utils

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Flow helpers the view models share. */
object FlowUtils {

    /** One empty page: what a paged list shows before its source is known. */
    @JvmStatic
    fun <T : Any> initialPagingFlow(): Flow<PagingData<T>> = flowOf(PagingData.empty())
}
