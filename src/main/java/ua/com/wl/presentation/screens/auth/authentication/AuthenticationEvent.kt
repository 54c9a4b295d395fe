package ua.com.wl.presentation.screens.auth.authentication

import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum
import ui.UiEvent

sealed class AuthenticationEvent : UiEvent() {
    data class PhoneNumber(val number: String) : AuthenticationEvent()

    /** The user is registered and signs in [authWay]. */
    data class WayChosen(val phoneNumber: String, val authWay: AuthWayEnum) : AuthenticationEvent()

    /** The user is not registered yet and signs up [authWay]. */
    data class WayRequested(val phoneNumber: String, val authWay: AuthWayEnum) : AuthenticationEvent()
}
