/*
 * Checks a pre-order against time, working-hours and delivery rules before submitting it. It
 * fetches the shop, business data and cart, and builds an alert callback and a proceed callback.
 * It then tests the requested date and time, the shop's schedule status, and for delivery orders,
 * item deliverability and the cart total. The first failed check is shown through the alert
 * callback; otherwise the cart goes to the proceed callback.
 */
package ua.com.wl.presentation.screens.cart.ordering

import conversions.toFloatOrZero
import io.uployal.juicebar.R
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.shop.extensions.getStatusForDate
import ua.com.wl.dlp.data.db.entities.shop.extensions.getWorkingHoursText
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.utils.DateComparator
import ua.com.wl.utils.DatesComparison

internal suspend fun OrderingFragmentVM.createPreOrderBlock() {
    val shop = fetchShop() ?: return
    val businessData = businessDataState.value

    val isBusinessLunchAvailableNow = businessData?.isBusinessLunchAvailableNow() ?: false
    val shopId = currentShopId.value ?: configurator.preOrderTimeOffsetMin

    // The starting time is now plus the offset value and one minute; the requested time replaces
    // it only when later.
    var defaultTime = DateComparator.formatTime(DateComparator.dateAfterMinutes(shopId + 1))
    val context = appContext()
    val minOrderTime = (currentShopId.value ?: configurator.preOrderTimeOffsetMin) + 1

    val cartItems = fetchCart()

    val showAlert = createAlertCallback()
    val proceedPreOrder = createProceedCallback()

    val params = shop.preOrderParams ?: return

    // Times are compared as strings, so the requested time wins only if it sorts after the
    // default; a missing time ends the function with no alert.
    defaultTime = (params.time ?: return).takeIf { it > defaultTime } ?: defaultTime
    val date = params.date ?: return
    val dateTime = "$date $defaultTime"
    val currentDateTime = DateComparator.format("yyyy-MM-dd HH:mm", null)
    val comparison = DateComparator.compare(
        "yyyy-MM-dd HH:mm",
        dateTime,
        currentDateTime
    )
    // The earlier moment is always passed first, so the difference runs from earlier to later.
    val difference = when (comparison) {
        DatesComparison.EQUALS,
        DatesComparison.AFTER ->
            DateComparator.difference(currentDateTime, dateTime)

        DatesComparison.BEFORE ->
            DateComparator.difference(dateTime, currentDateTime)

        else -> null
    }

    // A failed comparison ends the function without an alert.
    if (comparison.error() || difference == null) return

    // Rejects times at or before now, or too soon: with minOrderTime 31, a time 20 minutes ahead
    // is refused.
    if (comparison.nowOrBefore() ||
        comparison.after() && difference.minutes < minOrderTime
    ) {
        showAlert(
            context.getString(R.string.ATTENTION),
            context.getString(R.string.ORDER_NOT_AVAILABLE_AT_TIME)
        )
        return
    }

    val alert: Pair<String, String>? = with(shop) {
        val currentWorkingHours = getStatusForDate(this, date, defaultTime)

        return@with when {
            currentWorkingHours is WorkingHours.Schedule &&
                    isBusinessLunchAvailableNow ->
                context.getString(R.string.ORDER_NOT_AVAILABLE_AT_TIME) to
                        "${context.getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE)}\n" +
                        getWorkingHoursText(this, context)

            !cartItems.isNullOrEmpty() &&
                    params.deliveryType == PreOrderDeliveryType.DELIVERY -> {
                when {
                    // Items with null permissions count as deliverable; only an explicit false
                    // blocks the order.
                    cartItems.any { it.permissions?.canBeDelivered == false } ->
                        context.getString(R.string.ATTENTION) to
                            context.getString(R.string.ITEMS_NOT_AVAILABLE_FOR_DELIVERY)

                    // The total is quantity times the weight or piece price, or 0 for other types:
                    // 2 × 45.5 + 1 × 30 = 121, which is below a minimum of 150 and shows the
                    // minimum-delivery alert.
                    cartItems.fold(0f) { acc, item ->
                        acc + item.quantity * when (item.variant?.type) {
                            OfferVariantType.WEIGHT -> item.variant.weightPrice.toFloatOrZero()
                            OfferVariantType.PIECE -> item.variant.piecePrice.toFloatOrZero()
                            else -> 0f
                        }
                    } < this.permissions?.minDeliveryAmount.toFloatOrZero() ->
                        context.getString(R.string.ATTENTION) to
                                context.getString(
                                    R.string.MIN_DELIVERY_MESSAGE_FORMAT,
                                    context.getString(
                                        R.string.currency,
                                        this.permissions?.minDeliveryAmount
                                    )
                                )

                    else -> null
                }
            }

            else -> null
        }
    }

    if (alert != null) {
        showAlert(
            alert.first,
            alert.second
        )
    } else {
        // An empty or missing cart is never submitted
        proceedPreOrder(shop.id, params, cartItems.takeUnless { it.isNullOrEmpty() } ?: return)
    }
}
