package ua.com.wl.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** Ready-made flows. */
object FlowUtils {

    /** A flow that completes without emitting. */
    fun <T> empty(): Flow<T> = emptyFlow()
}
