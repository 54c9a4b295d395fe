package ua.com.wl.utils

import kotlinx.coroutines.flow.Flow

/** Flows that emit nothing, for when there is nothing to observe. */
object FlowUtils {
    val emptyFlow: Flow<Nothing> = kotlinx.coroutines.flow.emptyFlow()

    fun <T> empty(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()

    fun <T> emptyFlow(): Flow<T> = kotlinx.coroutines.flow.emptyFlow()
}
