package ua.com.wl.presentation.screens.auth.sign_in

import events.UiEvent

sealed class SignInEvent : UiEvent() {
    data class SmsCode(val smsCode: String) : SignInEvent()
}
