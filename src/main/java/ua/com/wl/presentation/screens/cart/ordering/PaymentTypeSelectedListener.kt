package ua.com.wl.presentation.screens.cart.ordering

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/**
 * Function1 callback that forwards the selected [PreOrderPaymentMethod] to the ViewModel's
 * event channel.
 */
internal class PaymentTypeSelectedListener(
    private val fragment: OrderingFragment,
) : (PreOrderPaymentMethod) -> Unit {

    override fun invoke(method: PreOrderPaymentMethod) {
        // trySend never suspends; the event is dropped if the channel refuses it or the view model
        // is null.
        fragment.viewModel?.eventChannel?.trySend(PreOrderInput.PaymentMethod(method))
    }
}
