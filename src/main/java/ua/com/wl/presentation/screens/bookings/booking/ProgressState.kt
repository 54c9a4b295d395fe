package ua.com.wl.presentation.screens.bookings.booking

/** Progress of cancelling a booking. */
sealed class ProgressState {

    /** The request is running. */
    object ErrorState : ProgressState()

    /** The request is over: [success], or failed with [error]. */
    class Failure(val success: Boolean, val error: Throwable?) : ProgressState()
}
