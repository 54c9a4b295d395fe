package ui

/** Something the user did on a screen, handed to its view model. */
abstract class UiEvent {
    object Empty : UiEvent()

    /** Nothing happened yet. */
    object Idle : UiEvent()

    object Initial : UiEvent()

    /** A tap on the screen's action (retry, refresh). */
    object ClickEvent : UiEvent()

    object Dismiss : UiEvent()

    /** The user confirmed deleting the account with the code entered. */
    object DeleteProfile : UiEvent()

    /** A [message] to show in place of the input. */
    class ShowError(val message: String) : UiEvent()
}
