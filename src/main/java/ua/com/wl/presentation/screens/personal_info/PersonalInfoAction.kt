/*
 * Sealed set of UI events, each carrying one new personal-info value (name, e-mail, birth date or
 * gender) to the view model.
 */
package ua.com.wl.presentation.screens.personal_info

import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ui.UiEvent

sealed class PersonalInfoAction : UiEvent() {
  data class SetName(val name: String): PersonalInfoAction()
  data class SetEmail(val email: String): PersonalInfoAction()
  data class SetBirthDate(val birthDate: String): PersonalInfoAction()
  data class SetGender(val gender: Gender): PersonalInfoAction()
}
