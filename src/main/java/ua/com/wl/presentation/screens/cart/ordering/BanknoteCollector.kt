/*
 * Sends each banknote text the user enters to the view model's event channel as a PaymentBanknote
 * input.
 */
package ua.com.wl.presentation.screens.cart.ordering

import kotlinx.coroutines.channels.trySendBlocking
import extensions.orNull
import kotlinx.coroutines.flow.FlowCollector

class BanknoteCollector(private val fragment: OrderingFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // leading zeros are dropped from the entered banknote
        fragment.viewModel?.eventChannel?.let {
            // orNull runs before the zeros are trimmed, so "0050" is sent as "50". Nothing is sent
            // while the view model or its channel is null.
            it.trySendBlocking(PreOrderInput.PaymentBanknote(value.orNull()?.trimStart('0')))
        }
    }
}
