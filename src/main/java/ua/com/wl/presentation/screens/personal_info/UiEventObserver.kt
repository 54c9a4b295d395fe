/*
 * Turns delete-flow states into UI on the personal info dialog. Progress and error popups share
 * its single dialog field, and each new popup dismisses the previous one. Navigate closes the
 * personal info dialog itself.
 */
package ua.com.wl.presentation.screens.personal_info

import io.uployal.juicebar.R
import state.DeleteState
import ua.com.wl.utils.DialogUtils

class UiEventObserver(private val dialog: PersonalInfoDialog) : (DeleteState) -> Unit {
    override fun invoke(event: DeleteState) {
        when (event) {
            is DeleteState.Success -> {
                // Success only clears whatever popup is showing.
                dialog.dialog?.dismiss()
            }
            is DeleteState.Loading -> {
                dialog.dialog?.dismiss()
                dialog.dialog = DialogUtils.showProgressDialog(dialog.requireContext())
            }
            is DeleteState.Navigate -> {
                // Dismissing can fail once the state is saved
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    dialog.dismissAllowingStateLoss()
                }
            }
            is DeleteState.Error -> {
                dialog.dialog?.dismiss()
                dialog.dialog = DialogUtils.showAlertDialog(
                    dialog.requireContext(),
                    title = dialog.getString(R.string.API_ERROR),
                    message = event.describe(dialog.requireContext()),
                    positiveBtnText = dialog.getString(R.string.CLOSE),
                    alertDialogBtnPositiveClickListener = { it.dismiss() })
            }
            else -> {}
        }
    }
}
