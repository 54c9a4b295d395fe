/*
 * Handles the input dialog's positive tap as a plain View listener, so the dialog stays open
 * unless this code dismisses it. Text that matches the regex goes to onValid and then the dialog
 * closes. Text that does not match shows errorMessage, and with no regex onValid runs but the
 * dialog is not closed.
 */
package ua.com.wl.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.MaterialAlertDialogInputTextBinding

class InputValidationClickListener(
    private val binding: MaterialAlertDialogInputTextBinding,
    private val regex: Regex?,
    private val onValid: ((AlertDialog, String) -> Unit)?,
    private val alertDialog: AlertDialog,
    private val errorMessage: String?,
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val dialog = alertDialog
        val value = binding.alertDialogInputMessage.text.toString()
        if (regex != null) {
            when {
                regex.matches(value) -> {
                    // onValid runs before dismiss, so it still gets an open dialog.
                    onValid?.invoke(dialog, value)
                    dialog.dismiss()
                }

                !regex.matches(value) -> {
                    binding.alertDialogInputLayout.error = errorMessage
                }
            }
        } else {
            onValid?.invoke(dialog, value)
        }
    }
}
