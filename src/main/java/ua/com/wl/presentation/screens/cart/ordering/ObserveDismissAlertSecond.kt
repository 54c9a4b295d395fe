/*
 * Button callback whose only action is dismissing the given dialog.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.AlertDialog

object ObserveDismissAlertSecond : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) = dialog.dismiss()
}
