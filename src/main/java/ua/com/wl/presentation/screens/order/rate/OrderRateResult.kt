/*
 * Outcome of a rating submission: Loading, or OrderRated with a success flag and optional failure
 * cause.
 */
package ua.com.wl.presentation.screens.order.rate

sealed class OrderRateResult {
    object Loading : OrderRateResult()
    data class OrderRated(
        val isSuccess: Boolean = true,
        val throwable: Throwable? = null
    ) : OrderRateResult()
}
