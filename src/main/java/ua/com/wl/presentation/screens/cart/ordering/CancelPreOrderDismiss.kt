/*
 * Stateless dialog callback whose only action is dismissing the dialog passed in.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.AlertDialog

object CancelPreOrderDismiss : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) = dialog.dismiss()
}
