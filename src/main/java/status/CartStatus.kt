package status

/** The cart of one shop at a glance: its total price, the shop (-1 for none) and its line count. */
data class CartStatus(
    val totalPrice: Float,
    val shopId: Int,
    val count: Int,
)
