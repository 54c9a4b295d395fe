/*
 * Defines the profile screen's events, here a text message.
 */
package ua.com.wl.presentation.screens.profile

sealed class ProfileEvent {

    data class ProfileOperation(val message: String) : ProfileEvent()

}
