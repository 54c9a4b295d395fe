package ua.com.wl.presentation.screens.main

/** One-off events of the main screen. */
sealed class MainEvent {
    /** The main screen starts without a link to open. */
    object Start : MainEvent()

    /** The main screen is to open another screen. */
    object Navigate : MainEvent()

    /** The main screen is to show a notice. */
    object Notify : MainEvent()
}
