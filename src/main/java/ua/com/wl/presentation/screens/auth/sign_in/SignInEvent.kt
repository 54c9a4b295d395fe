/*
 * Declares the sign-in screen's single UI event, which carries the entered SMS code.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import ui.UiEvent

sealed class SignInEvent : UiEvent() {
    data class SmsCode(val smsCode: String) : SignInEvent()
}
