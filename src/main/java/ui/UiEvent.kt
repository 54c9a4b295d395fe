package ui

/** Something the user did on a screen, handed to its view model. */
abstract class UiEvent {
    object Empty : UiEvent()
}
