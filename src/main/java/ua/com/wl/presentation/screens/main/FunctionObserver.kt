/*
 * Wraps a ConfirmHandler as a LiveData Observer that passes on each value; equality and hash
 * follow the handler, so two wrappers of one handler count as one observer.
 */
package ua.com.wl.presentation.screens.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import lb.ConfirmHandler

class FunctionObserver<T>(val callback: ConfirmHandler) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate() = callback

    override fun onChanged(value: T) {
        callback.invoke(value)
    }

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

    override fun hashCode() = callback.hashCode()
}
