package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.i_2

/**
 * Takes the index first and the dialog second.
 */
object OperatorCancelCallback : (Int, i_2) -> Unit {
    override operator fun invoke(selected: Int, dialog: i_2) {
        dialog.dismiss()
    }
}
