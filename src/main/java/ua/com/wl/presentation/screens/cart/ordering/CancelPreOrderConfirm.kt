/*
 * Dialog callback that turns the pre-order switch back on, then reports false through
 * onCancelPreOrderResult.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.AlertDialog

class CancelPreOrderConfirm(
    private val fragment: OrderingFragment
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        val currentBinding = fragment.binding
        // With no binding the switch step is skipped, but the result is still reported.
        if (currentBinding != null) {
            val switch = currentBinding.preOrderSwitch
            switch?.isChecked = true
        }
        fragment.onCancelPreOrderResult(false)
    }
}
