/*
 * Groups a delivery price with a total-price range, all nullable strings.
 */
package app.shop.schedule

data class ShopPreOrderDeliveryPricesRange(
    val deliveryPrice: String? = null,
    val totalPriceFrom: String? = null,
    val totalPriceUntil: String? = null
)
