/*
 * Builds, shows and returns Material dialogs of five kinds: title and message, a custom data-bound
 * layout, text input with validation, a non-cancelable fixed layout, and a single choice list.
 * Each method sets up a MaterialAlertDialogBuilder, wraps the caller's lambdas in the listener
 * classes that adapt DialogInterface callbacks, creates the dialog and shows it before returning
 * it. The input dialog depends on call order: its positive button only exists after show(), so the
 * button's state and its validating listener are set after that call.
 */
package ua.com.wl.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.MaterialAlertDialogBinding
import app.databinding.MaterialAlertDialogInputTextBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.uployal.juicebar.R

object DialogUtils {

    /**
     * Title and message are written into the inflated binding rather than the builder, so they
     * appear in the custom view. A button is added only when its text is non-null. The positive
     * lambda goes through SwitchClickListener in mode 0, and alertDialogClickListener is run by
     * the negative button.
     */
    fun showAlertDialog(
        context: Context,
        isCancelable: Boolean = true,
        title: String? = null,
        message: String? = null,
        positiveBtnText: String? = null,
        negativeBtnText: String? = null,
        alertDialogClickListener: ((AlertDialog) -> Unit)? = null,
        alertDialogBtnPositiveClickListener: ((AlertDialog) -> Unit)? = null
    ): AlertDialog {

        val binding: MaterialAlertDialogBinding =
            MaterialAlertDialogBinding.inflate(LayoutInflater.from(context))
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)

        title?.let { binding.setTitle(it) }
        message?.let { binding.setMessage(it) }
        positiveBtnText?.let {
            builder.setPositiveButton(
                it,
                SwitchClickListener(alertDialogBtnPositiveClickListener, 0)
            )
        }
        negativeBtnText?.let {
            builder.setNegativeButton(
                it,
                ConfirmClickListener(alertDialogClickListener, 0)
            )
        }
        builder.setCancelable(isCancelable)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.show()
        return dialog
    }

    /**
     * Inflates any layout through DataBindingUtil, and binding?.root treats the result as possibly
     * null. Here alertDialogClickListener runs on cancel rather than on a button.
     */
    fun showCustomDialog(
        context: Context,
        @LayoutRes layout: Int,
        isCancelable: Boolean = true,
        positiveBtnText: String? = null,
        bindingCallback: ((ViewDataBinding) -> Unit)? = null,
        alertDialogClickListener: ((AlertDialog) -> Unit)? = null,
        alertDialogBtnPositiveClickListener: ((AlertDialog) -> Unit)? = null
    ): AlertDialog {
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, null, false, null)
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
        positiveBtnText?.let {
            builder.setPositiveButton(
                it,
                ActionClickListener(alertDialogBtnPositiveClickListener)
            )
        }
        builder.apply {
            // With isCancelable false, back presses and outside touches no longer cancel the
            // dialog, so this lambda runs only if something calls cancel().
            alertDialogClickListener?.let { setOnCancelListener(DialogCancelListener(it)) }
            setCancelable(isCancelable)
        }
        builder.setView(binding?.root)
        val dialog = builder.create()
        // Runs after create() but before show(), so the caller can fill the bound views before the
        // dialog appears.
        bindingCallback?.invoke(binding)
        dialog.show()
        return dialog
    }

    /**
     * Enables the positive button only for non-empty text and colors it branded when enabled and
     * grey when disabled. For example, null disables and greys it, and "a" enables it. The dialog
     * must already be shown, because getButton returns no button before that.
     */
    fun updatePositiveButtonState(alertDialog: AlertDialog, context: Context, text: String?) {
        val positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveBtn.isEnabled = !text.isNullOrEmpty()
        positiveBtn.setTextColor(
            ContextCompat.getColor(
                context,
                if (positiveBtn.isEnabled) R.color.color_branded else R.color.color_text_grey
            )
        )
    }

    /**
     * Text is pre-filled, focus and keyboard are set, and the dialog is shown. After that, the
     * positive button's own click handling is replaced, so tapping it only dismisses the dialog
     * when validation passes.
     */
    fun showInputDialog(
        context: Context,
        title: String? = null,
        text: String? = null,
        hint: String? = null,
        inputType: Int? = null,
        regex: Regex? = null,
        errorMessage: String? = null,
        filters: Array<InputFilter>? = null,
        focusable: Boolean = true,
        cancelable: Boolean = true,
        positiveBtnText: String? = null,
        negativeBtnText: String? = null,
        negativeBtnClickListener: ((AlertDialog) -> Unit)? = null,
        positiveBtnClickListener: ((AlertDialog, String) -> Unit)? = null,
    ): AlertDialog {
        val binding: MaterialAlertDialogInputTextBinding =
            MaterialAlertDialogInputTextBinding.inflate(LayoutInflater.from(context))
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
        // Setting a positive button is what makes the button exist, so its click handling can be
        // replaced after show().
        positiveBtnText?.let { builder.setPositiveButton(it, PositiveClickListener()) }
        negativeBtnText?.let {
            builder.setNegativeButton(
                it,
                InputDialogClickListener(negativeBtnClickListener)
            )
        }
        builder.setCancelable(cancelable)
        builder.setView(binding.root)
        val dialog = builder.create()
        title?.let { binding.setTitle(it) }
        // Pre-fills the field only with non-empty text; null or empty text leaves it blank.
        text?.isNotEmpty()?.let { if (it) binding.alertDialogInputMessage.setText(text) }
        hint?.let { binding.alertDialogInputMessage.hint = it }
        inputType?.let { binding.alertDialogInputMessage.inputType = it }
        filters?.let { binding.alertDialogInputMessage.filters = it }
        // Together with the soft input mode set below, this puts the cursor in the field with the
        // keyboard open when the dialog appears.
        if (focusable) {
            binding.alertDialogInputMessage.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
        // The watcher is attached after the text is pre-filled, so the setText above does not
        // trigger it.
        binding.alertDialogInputMessage.addTextChangedListener(
            InputTextWatcher(binding, null, dialog, context)
        )
        if (focusable) {
            // Asks the window to show the soft keyboard whenever the dialog window gets input
            // focus.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        dialog.show()
        // Must run after show() because the button does not exist before then. It sets the
        // starting enabled state from the pre-filled text, so with no text the button starts
        // disabled.
        updatePositiveButtonState(dialog, context, text)
        // Replaces the button's built-in handler, so a tap no longer dismisses the dialog on its
        // own. InputValidationClickListener dismisses only when the regex matches, and with no
        // regex it calls back but leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(
            InputValidationClickListener(
                binding, regex, positiveBtnClickListener, dialog, errorMessage
            )
        )
        return dialog
    }

    /**
     * Shows a non-cancelable dialog with a fixed layout. The caller must keep the returned dialog
     * and dismiss it, because back presses and outside touches cannot close it.
     */
    fun showProgressDialog(
        context: Context
    ): AlertDialog {
        // Theme resource 0 means no theme override is passed to the builder.
        val builder = MaterialAlertDialogBuilder(context, 0)
        builder.apply {
            setView(R.layout.material_dialog_progress_layout)
            setCancelable(false)
        }
        val dialog = builder.create()
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        return dialog
    }

    /**
     * checkedItem is the index in items that starts out selected. Item taps reach
     * itemClickListener with the tapped index, while the positive button reports
     * listView.checkedItemPosition through SwitchClickListener in mode 1.
     */
    fun showSingleChoiceDialog(
        context: Context,
        @StyleRes style: Int = R.style.AppThemeSingleChoiceAlertDialog,
        icon: Drawable? = null,
        title: String? = null,
        checkedItem: Int,
        items: Array<String>,
        cancelable: Boolean = true,
        positiveBtnText: String? = null,
        negativeBtnText: String? = null,
        itemClickListener: ((AlertDialog, Int) -> Unit)? = null,
        negativeBtnClickListener: ((AlertDialog) -> Unit)? = null,
        positiveBtnClickListener: ((Int, AlertDialog) -> Unit)? = null,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context, style)
        builder.apply {
            // A newline is added after the title text, giving it an empty second line.
            title?.let { setTitle("$it\n") }
            icon?.let { setIcon(it) }
        }
        // Tapping an item checks it and calls itemClickListener; a single-choice list does not
        // dismiss the dialog on a tap.
        builder.setSingleChoiceItems(items, checkedItem, ItemClickListener(itemClickListener))
        positiveBtnText?.let {
            builder.setPositiveButton(
                it,
                SwitchClickListener(positiveBtnClickListener, 1)
            )
        }
        negativeBtnText?.let {
            builder.setNegativeButton(
                it,
                ConfirmClickListener(negativeBtnClickListener, 1)
            )
        }
        builder.setCancelable(cancelable)
        val dialog = builder.create()
        dialog.show()
        return dialog
    }
}
