/*
 * On confirm click, looks up the payment option at the picker's current index, passes its value
 * string to confirmHandler and closes the bottom sheet.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import payments.PaymentMethodOption

class PaymentMethodConfirmListener(
    private val confirmHandler: (String) -> Unit,
    private val paymentMethods: List<PaymentMethodOption>,
    private val paymentTypePicker: NumberPicker,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The picker's value range must map onto paymentMethods indices; a value past the list end
        // throws.
        confirmHandler(paymentMethods[paymentTypePicker.value].value)
        dialog.dismiss()
    }
}
