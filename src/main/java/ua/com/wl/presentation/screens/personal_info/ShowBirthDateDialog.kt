/*
 * Opens a date picker preset to the birth date being edited, or else to the one stored in the
 * profile. The chosen date is sent back as a SetBirthDate action.
 */
package ua.com.wl.presentation.screens.personal_info

import dates.parseDate
import ua.com.wl.utils.BirthDateConstraints
import ua.com.wl.utils.formatDate
import ua.com.wl.utils.showDatePicker

class ShowBirthDateDialog(private val dialog: PersonalInfoDialog) {
    suspend operator fun invoke() {
        val endValue = dialog.viewModel?.birthDate?.value
        // Falls back to the stored profile date when nothing was entered yet
        val date = if (!endValue.isNullOrEmpty()) {
            dialog.viewModel?.birthDate?.value?.let {
                it.parseDate("yyyy-MM-dd")
            }
        } else {
            // This branch runs only when nothing has been entered. It suspends while the profile
            // is fetched, and a profile without a birth date passes null as the preset.
            dialog.viewModel?.fetchProfile()?.birthDate?.let {
                it.parseDate("yyyy-MM-dd")
            }
        }
        showDatePicker(
            context = dialog.requireContext(),
            value = date,
            constraints = BirthDateConstraints
        ) {
            // formatDate turns the picked calendar's time back into text for the view model.
            dialog.viewModel?.uiEvents?.value =
                PersonalInfoAction.SetBirthDate(formatDate(it.time))
        }
    }
}
