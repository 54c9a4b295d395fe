package ua.com.wl.dlp.data.db.entities.embedded.shop

import offers.OfferItem
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderParams
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderReceiptItem
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback

/**
 * Fills [builder] with the pre-order of [shopId]: the readiness date and time, the comment, the
 * delivery, payment and operator-call choices and one receipt line per cart offer. The request has
 * no field for [contactPhone], so it goes at the end of the comment when there is one.
 */
fun ShopPreOrderParams.fillPreOrderRequest(
    offers: List<OfferItem>,
    shopId: Int,
    contactPhone: String?,
    builder: PreOrderRequest.PreOrderRequestBuilder
) {
    builder.shopId = shopId
    builder.readinessDate = date.orEmpty()
    builder.readinessTime = time.orEmpty()
    builder.comment = listOfNotNull(comment?.takeIf { it.isNotBlank() }, contactPhone?.takeIf { it.isNotBlank() })
        .joinToString("\n").ifEmpty { null }

    val params = PreOrderParams.PreOrderParamsBuilder()
    deliveryType?.let { params.deliveryType = PreOrderParams.DeliveryType.valueOf(it.name) }
    paymentMethod?.let { params.paymentMethod = PreOrderParams.PaymentMethod.valueOf(it.name) }
    params.operatorCallback = when (operatorCallback) {
        PreOrderOperatorCallback.NOT_NEED, PreOrderOperatorCallback.NOT_WAITING_CALL ->
            PreOrderParams.OperatorCallback.NOT_NEED
        else -> PreOrderParams.OperatorCallback.WAITING
    }
    personsCount?.trim()?.toIntOrNull()?.let { params.personsCount = it }
    builder.info = PreOrderParams(
        params.deliveryType,
        streetName,
        houseNumber,
        houseEntrance,
        intercomCode,
        floorNumber,
        officeNumber,
        tableNumber,
        params.personsCount,
        params.paymentMethod,
        paymentBanknote,
        params.operatorCallback
    )

    offers.forEach { offer ->
        builder.receipt += PreOrderReceiptItem(offer.id, offer.preOrderCounter)
    }
}
