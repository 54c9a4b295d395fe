package ua.com.wl.presentation.screens.personal_info

import extensions.parseDate
import ua.com.wl.utils.BirthDateConstraints
import ua.com.wl.utils.DateComparator
import ua.com.wl.utils.showDatePicker

class ShowBirthDateDialog(private val dialog: PersonalInfoDialog) {
    suspend operator fun invoke() {
        val endValue = dialog.viewModel?.birthDate?.value
        // Falls back to the stored profile date when nothing was entered yet
        val date = if (!endValue.isNullOrEmpty()) {
            dialog.viewModel?.birthDate?.value?.let {
                // Both branches parse the same yyyy-MM-dd pattern.
                parseDate(
                    it,
                    "yyyy-MM-dd"
                )
            }
        } else {
            dialog.viewModel?.fetchProfile()?.birthDate?.let {
                parseDate(
                    it,
                    "yyyy-MM-dd"
                )
            }
        }
        // date is null when no stored birth date exists.
        showDatePicker(
            context = dialog.requireContext(),
            value = date,
            constraints = BirthDateConstraints
        ) {
            // The picked date goes back as an action rather than being set directly.
            dialog.viewModel?.uiEvents?.value =
                PersonalInfoAction.SetBirthDate(DateComparator.formatDate(it.time))
        }
    }
}
