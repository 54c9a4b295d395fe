package ua.com.wl.presentation.screens.auth.sign_in

/** Where the sign-in screen goes next. */
sealed class SignInNavigation {
    /** Signed in: on to the main screen. */
    object Proceed : SignInNavigation()
}
