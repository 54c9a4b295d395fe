package ua.com.wl.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import app.databinding.MaterialAlertDialogInputTextBinding

/**
 * Keeps the input dialog's positive button in step with the typed text, and on each change puts
 * [error] on the input layout (null clears the message a failed check left there).
 */
class InputTextWatcher(
    private val binding: MaterialAlertDialogInputTextBinding,
    private val error: CharSequence?,
    private val dialog: AlertDialog,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.alertDialogInputLayout.error = error
        DialogUtils.updatePositiveButtonState(dialog, context, s?.toString())
    }
}
