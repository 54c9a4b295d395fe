package options

import android.content.Context
import io.uployal.juicebar.R
import shops.Shop
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** One way of getting the order, with its label. */
data class DeliveryOption(val type: PreOrderDeliveryType, val title: String)

/** One payment way, with its label. */
data class PaymentOption(val method: PreOrderPaymentMethod, val label: String)

/** The choices a shop's pre-order offers; each list comes with the index of the chosen one (0 when none is). */
object PreOrderOptions {

    /** The ways of getting the order the shop allows, in the order delivery, takeaway, in place. */
    fun getDeliveryOptions(shop: Shop, context: Context): Pair<Int, List<DeliveryOption>> {
        val permissions = shop.permissions
        val options = listOfNotNull(
            DeliveryOption(PreOrderDeliveryType.DELIVERY, context.getString(R.string.DELIVERY))
                .takeIf { permissions?.isDeliveryAllowed == true },
            DeliveryOption(PreOrderDeliveryType.TAKEAWAY, context.getString(R.string.TAKEAWAY))
                .takeIf { permissions?.isTakeawayAllowed == true },
            DeliveryOption(PreOrderDeliveryType.IN_PLACE, context.getString(R.string.IN_PLACE))
                .takeIf { permissions?.isInPlaceAllowed == true },
        )
        val selected = options.indexOfFirst { it.type == shop.preOrderParams?.deliveryType }
        return selected.coerceAtLeast(0) to options
    }

    /** The payment ways the shop takes for the chosen way of getting the order (none before one is chosen). */
    fun getPaymentOptions(shop: Shop, context: Context): Pair<Int, List<PaymentOption>> {
        val payments = shop.permissions?.paymentOptions
        val typePayments = when (shop.preOrderParams?.deliveryType) {
            PreOrderDeliveryType.DELIVERY -> payments?.inDelivery
            PreOrderDeliveryType.TAKEAWAY -> payments?.inTakeaway
            PreOrderDeliveryType.IN_PLACE -> payments?.inPlace
            null -> null
        }
        val options = listOfNotNull(
            PaymentOption(PreOrderPaymentMethod.CASH, context.getString(R.string.PAYMENT_CASH))
                .takeIf { typePayments?.byCash == true },
            PaymentOption(PreOrderPaymentMethod.CARD, context.getString(R.string.PAYMENT_CARD))
                .takeIf { typePayments?.byCard == true },
            PaymentOption(PreOrderPaymentMethod.ONLINE, context.getString(R.string.PAYMENT_ONLINE))
                .takeIf { typePayments?.online == true && shop.permissions?.isOnlinePaymentAvailable != false },
        )
        val selected = options.indexOfFirst { it.method == shop.preOrderParams?.paymentMethod }
        return selected.coerceAtLeast(0) to options
    }
}
