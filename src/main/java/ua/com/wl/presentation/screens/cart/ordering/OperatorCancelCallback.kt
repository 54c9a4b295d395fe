/*
 * A dialog callback that only dismisses the dialog and ignores the selected index.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.AlertDialog

object OperatorCancelCallback : (Int, AlertDialog) -> Unit {
    override operator fun invoke(selected: Int, dialog: AlertDialog) {
        dialog.dismiss()
    }
}
