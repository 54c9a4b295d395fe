package ua.com.wl.presentation.screens.feedback

import ui.UiEvent

/**
 * Edits to the feedback form, each carrying one field's text.
 */
sealed class FeedbackEvent : UiEvent() {
    class NameEvent(val name: String) : FeedbackEvent()
    class EmailEvent(val email: String) : FeedbackEvent()
    class MessageEvent(val message: String) : FeedbackEvent()
}
