/*
 * Reacts to the delivery offer list. When at least one offer is available and the shop's pre-order
 * payment method is ONLINE, it hands a PaymentMethod input with a null value, together with the
 * view model's event channel, to p_2.V.
 */
package ua.com.wl.presentation.screens.cart.ordering

import offers.OfferItem
import com.google.android.play.core.appupdate.p_2
import shops.PreOrderResult
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

class PaymentMethodOffersHandler(
    private val shop: PreOrderResult,
    private val fragment: OrderingFragment
) : (List<OfferItem>) -> Unit {
    override fun invoke(offers: List<OfferItem>) {
        // The == true check also drops offers whose flag is null.
        val filteredOffers = offers.filter { it.isAvailable == true }
        val paymentMethod = shop.params?.paymentMethod
        // For example, flags of true, null and false leave one offer, so an ONLINE shop fires the
        // event; a null params or payment method never does.
        if (!filteredOffers.isNullOrEmpty() && paymentMethod == PreOrderPaymentMethod.ONLINE) {
            val channel = fragment.viewModel?.eventChannel ?: return
            val event = PreOrderInput.PaymentMethod(null)
            p_2.V(channel, event)
        }
    }
}
