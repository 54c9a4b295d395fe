package ua.com.wl.presentation.screens.auth

/** Where the SMS code request stands. */
sealed class SignState : AuthState() {
    /** The code went out; the screen tells the user. */
    object CodeSent : SignState()

    /** The code request failed with [error]. */
    class Failed(val error: Throwable?) : SignState()
}
