package ua.com.wl.presentation.screens.auth.sign_up

import ui.UiEvent

sealed class SignUpEvent : UiEvent() {
    data class Name(val name: String) : SignUpEvent()
    data class Email(val email: String) : SignUpEvent()
    data class City(val cityId: Int) : SignUpEvent()
    data class TermsAccept(val isTermsAccepted: Boolean) : SignUpEvent()
    data class SmsCode(val smsCode: String) : SignUpEvent()

    /** Registered and the profile saved: on to the main screen. */
    object Updated : SignUpEvent()
}
