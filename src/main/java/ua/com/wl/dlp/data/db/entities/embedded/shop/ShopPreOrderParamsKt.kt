package ua.com.wl.dlp.data.db.entities.embedded.shop

import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest

fun ShopPreOrderParams.toPreOrderRequest(
    offers: List<Offer>,
    shopId: Int,
    contactPhone: String?,
): PreOrderRequest {
    val builder = PreOrderRequest.PreOrderRequestBuilder()
    this.fillPreOrderRequest(offers, shopId, contactPhone, builder)
    // Positional arguments, with the fixed false and 0L in the fourth and fifth slots; order must
    // match PreOrderRequest.
    return PreOrderRequest(
        builder.shopId,
        builder.offers,
        builder.comment,
        false,
        0L,
        builder.paymentMethod,
        builder.deliveryType,
        builder.contactPhone
    )
}
