/*
 * Positive-button callback that only dismisses the dialog it receives.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.AlertDialog

object ObserveDismissAlert : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) = dialog.dismiss()
}
