/*
 * Sends one Alert event on uiEvents between beginSend and endSend, and the finally block still
 * calls endSend if sendEvent throws.
 */
package ua.com.wl.presentation.screens.cart.ordering

import events.beginSend
import events.endSend
import events.sendEvent

private fun OrderingFragmentVM.showPreOrderAlert(title: String, message:String) {
    uiEvents.beginSend()
    try {
        uiEvents.sendEvent(OrderingEvent.Alert(title, message))
    } finally {
        uiEvents.endSend()
    }
}
