/*
 * Turns a persons-count string from the UI into a PersonsCount pre-order input and sends it on an
 * optional channel.
 */
package ua.com.wl.presentation.views.binding

import conversions.toCount
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import ua.com.wl.presentation.screens.cart.ordering.PreOrderInput

internal class ClickPersonsHandler(private val uiEvent: SendChannel<PreOrderInput>?) : (String) -> Unit {

    override fun invoke(value: String) {
        // With a null channel nothing is sent. trySendBlocking blocks the calling thread until the
        // value is accepted or the channel closes, and its result is discarded.
        uiEvent?.let { it.trySendBlocking(PreOrderInput.PersonsCount(value.toCount())) }
    }
}
