package ua.com.wl.presentation.screens.auth.authentication

import ui.UiEvent

sealed class AuthenticationEvent : UiEvent() {
    data class PhoneNumber(val number: String) : AuthenticationEvent()
}
