/*
 * Shows a single-choice gender dialog whose checked item follows the unsaved selection or, failing
 * that, the stored profile. The tapped choice is reported as a SetGender action. Any dialog
 * already held in the shared dialog field is dismissed and replaced.
 */
package ua.com.wl.presentation.screens.personal_info

import common.genderOptions
import io.uployal.juicebar.R
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ua.com.wl.utils.DialogUtils

class ShowGenderDialog(private val dialog: PersonalInfoDialog) {
    suspend operator fun invoke() {
        // MALE maps to 0, FEMALE to 1, and anything else, including null, maps to -1. This order
        // must match the order of the genderOptions labels.
        val selectedGender = when (dialog.viewModel?.gender?.value) {
            Gender.MALE -> 0
            Gender.FEMALE -> 1
            else -> -1
        }
        // The profile is fetched even when a selection already exists.
        val gender = when (dialog.viewModel?.fetchProfile()?.gender) {
            Gender.MALE -> 0
            Gender.FEMALE -> 1
            else -> -1
        }
        // The unsaved selection wins over the stored profile value
        val genderIndex = if (selectedGender != -1) selectedGender else gender
        dialog.dialog?.dismiss()
        dialog.dialog = DialogUtils.showSingleChoiceDialog(
            context = dialog.requireContext(),
            title = dialog.getString(R.string.PROVIDE_GENDER),
            checkedItem = genderIndex,
            items = genderOptions(dialog.requireContext()).map { it.label }.toTypedArray(),
            negativeBtnText = dialog.getString(R.string.CLOSE),
            itemClickListener = { d, which ->
                dialog.viewModel?.uiEvents?.value = PersonalInfoAction.SetGender(
                    if (which == 0) Gender.MALE else Gender.FEMALE
                )
                d.dismiss()
            },
            negativeBtnClickListener = { d -> d.dismiss() }
        )
    }
}
