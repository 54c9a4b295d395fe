package errors

/** An error for the screen to show, if any. */
sealed class ErrorState {
    object None : ErrorState()
}
