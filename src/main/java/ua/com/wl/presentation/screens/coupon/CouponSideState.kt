package ua.com.wl.presentation.screens.coupon

/** The Google Wallet request of a coupon: started ([Idle]) or answered with a link or an error. */
sealed class CouponSideState {
    object Idle : CouponSideState()

    class Processed(val url: String? = null, val throwable: Throwable? = null) : CouponSideState()
}
