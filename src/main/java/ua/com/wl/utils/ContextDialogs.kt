package ua.com.wl.utils

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog

/** Shows an alert with two buttons through [DialogUtils]; each action runs before the dialog closes. */
fun Context.showAlertDialog(
    title: String?,
    text: String?,
    posButtonText: String?,
    negButtonText: String?,
    posAction: () -> Unit,
    negAction: () -> Unit,
): AlertDialog = DialogUtils.showAlertDialog(
    context = this,
    title = title,
    message = text,
    positiveBtnText = posButtonText,
    negativeBtnText = negButtonText,
    alertDialogClickListener = { dialog -> negAction(); dialog.dismiss() },
    alertDialogBtnPositiveClickListener = { dialog -> posAction(); dialog.dismiss() },
)

/**
 * Shows [layoutResId] in a dialog through [DialogUtils] with one button: [successAction] gets the
 * dialog, a cancel (back or outside) runs [cancelAction], and any dismissal runs [dismissAction].
 */
fun Context.showCustomDialog(
    @LayoutRes layoutResId: Int,
    cancelButtonText: String?,
    cancelAction: () -> Unit,
    successAction: (AlertDialog) -> Unit,
    dismissAction: () -> Unit,
): AlertDialog = DialogUtils.showCustomDialog(
    context = this,
    layout = layoutResId,
    positiveBtnText = cancelButtonText,
    alertDialogClickListener = { cancelAction() },
    alertDialogBtnPositiveClickListener = successAction,
).also { dialog -> dialog.setOnDismissListener { dismissAction() } }
