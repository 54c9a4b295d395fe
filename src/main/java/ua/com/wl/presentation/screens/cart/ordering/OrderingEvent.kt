/*
 * Either an alert with a title and message, or online payment for an order.
 */
package ua.com.wl.presentation.screens.cart.ordering

sealed class OrderingEvent {
    data class Alert(val title: String, val message: String) :
        OrderingEvent()

    data class OnlinePayment(val orderId: Int, val payload: String) :
        OrderingEvent()
}
