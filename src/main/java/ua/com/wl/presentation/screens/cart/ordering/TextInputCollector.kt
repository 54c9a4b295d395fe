/*
 * Flow collector that wraps each edit-text string with toInputValue into a
 * PreOrderInput.HouseEntrance for the view model's channel, dropping the value when the view model
 * or channel is missing.
 */
package ua.com.wl.presentation.screens.cart.ordering

import kotlinx.coroutines.channels.trySendBlocking
import extensions.CoroutineExtensions
import kotlinx.coroutines.flow.FlowCollector

// Forwards each text change to the view model's event channel
class TextInputCollector(
    private val fragment: OrderingFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val viewModel = fragment.viewModel ?: return
        val channel = viewModel.eventChannel ?: return
        val event = PreOrderInput.HouseEntrance(CoroutineExtensions.toInputValue(value))
        // This blocks the collecting thread while the channel is full, and the send result is
        // ignored.
        channel.trySendBlocking(event)
    }
}
