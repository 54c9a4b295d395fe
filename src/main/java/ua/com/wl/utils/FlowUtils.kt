package ua.com.wl.utils

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Flow helpers the view models share. */
object FlowUtils {
    val emptyFlow: Flow<Nothing> = kotlinx.coroutines.flow.emptyFlow()

    fun <T> empty(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()

    fun <T> emptyFlow(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()

    /** One empty page: what a paged list shows before its source is known. */
    @JvmStatic
    fun <T : Any> initialPagingFlow(): Flow<PagingData<T>> = flowOf(PagingData.empty())

    /** One empty page. */
    fun <T : Any> emptyPagingDataFlow(): Flow<PagingData<T>> = initialPagingFlow()
}
