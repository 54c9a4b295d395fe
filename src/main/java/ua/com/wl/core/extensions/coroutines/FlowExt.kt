package ua.com.wl.core.extensions.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Lets the first value of each [windowMillis] window through and drops the rest of it. */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    var windowStart = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        if (windowStart == 0L || now - windowStart >= windowMillis) {
            windowStart = now
            emit(value)
        }
    }
}
