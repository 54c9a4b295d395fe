package ua.com.wl.presentation.screens.cart.ordering

import com.google.android.play.core.appupdate.p_2
import extensions.orNull
import kotlinx.coroutines.flow.FlowCollector

class NumberCollector(private val fragment: OrderingFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Text is silently dropped when viewModel or eventChannel is null.
        fragment.viewModel?.eventChannel?.let { p_2.V(it, PreOrderInput.NumberTable(value.orNull())) }
    }
}
