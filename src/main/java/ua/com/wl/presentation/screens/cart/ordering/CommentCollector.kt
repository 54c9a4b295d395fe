/*
 * Sends each comment text to the view model's event channel as a Comment input.
 */
package ua.com.wl.presentation.screens.cart.ordering

import kotlinx.coroutines.channels.trySendBlocking
import extensions.orNull
import kotlinx.coroutines.flow.FlowCollector

class CommentCollector(private val fragment: OrderingFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The value passes through orNull first. Nothing is sent while the view model or its
        // channel is null.
        fragment.viewModel?.eventChannel?.let { it.trySendBlocking(PreOrderInput.Comment(value.orNull())) }
    }
}
