/*
 * Booking outcomes: either the created booking's id or an alert with a title and message.
 */
package ua.com.wl.presentation.screens.bookings.book

sealed class BookingEffect {

    data class Created(val bookingId: Int) : BookingEffect()

    data class Alert(
        val title: String,
        val message: String,
    ) : BookingEffect()
}
