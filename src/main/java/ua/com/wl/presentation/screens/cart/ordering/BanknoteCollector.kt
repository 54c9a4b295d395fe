package ua.com.wl.presentation.screens.cart.ordering

import com.google.android.play.core.appupdate.p_2
import extensions.orNull
import kotlinx.coroutines.flow.FlowCollector

class BanknoteCollector(private val fragment: OrderingFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // leading zeros are dropped from the entered banknote
        fragment.viewModel?.eventChannel?.let {
            // "007" becomes "7", but "000" trims to an empty string, not null.
            p_2.V(it, PreOrderInput.PaymentBanknote(value.orNull()?.trimStart('0')))
        }
    }
}
