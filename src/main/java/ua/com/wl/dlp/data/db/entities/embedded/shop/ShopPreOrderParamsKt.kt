package ua.com.wl.dlp.data.db.entities.embedded.shop

import offers.OfferItem
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest

fun ShopPreOrderParams.toPreOrderRequest(
    offers: List<OfferItem>,
    shopId: Int,
    contactPhone: String?,
): PreOrderRequest {
    val builder = PreOrderRequest.PreOrderRequestBuilder()
    this.fillPreOrderRequest(offers, shopId, contactPhone, builder)
    // Positional arguments, with the bonus choice (false and 0L when unset) in the fourth and
    // fifth slots; order must match PreOrderRequest.
    return PreOrderRequest(
        builder.shopId,
        builder.readinessDate,
        builder.readinessTime,
        useBonuses ?: false,
        bonusesAmount?.trim()?.toLongOrNull() ?: 0L,
        builder.comment,
        builder.info,
        builder.receipt
    )
}
