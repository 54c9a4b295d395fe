/*
 * Adapts a lambda into a LiveData Observer, forwarding each value to it.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class HomeFragmentObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
     * of one lambda match; hashCode hashes the same lambda.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = this as? FunctionAdapter
        return when {
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> thisFunction?.functionDelegate == other.functionDelegate
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
