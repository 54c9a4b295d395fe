/*
 * Exposes a function as a LiveData Observer and as a FunctionAdapter; equality and hashing follow
 * the wrapped function, so two wrappers of one function compare equal.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(data: T) {
        function(data)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter qualifies, not only a LambdaObserver.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the same function that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = function.hashCode()
}
