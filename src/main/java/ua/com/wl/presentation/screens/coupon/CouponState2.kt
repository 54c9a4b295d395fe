/*
 * Two states: Idle, or GPayWallerProcessed with an optional url and throwable.
 */
package ua.com.wl.presentation.screens.coupon

sealed class CouponState2 {
    object Idle : CouponState2()
    data class GPayWallerProcessed(
        val url: String? = null,
        val throwable: Throwable? = null
    ) : CouponState2()
}
