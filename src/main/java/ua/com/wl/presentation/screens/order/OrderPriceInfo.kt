package ua.com.wl.presentation.screens.order

/**
 * One price row of an order's receipt: its title (shown when [isTitleVisible]), the amount, the
 * price in [currency] and the bonuses it brings, as the receipt gives them.
 */
data class OrderPriceInfo(
    val title: String?,
    val amount: String?,
    val price: String?,
    val currency: String?,
    val bonuses: String?,
    val isTitleVisible: Boolean
)
