/*
 * On a click, passes the picker's value plus one, as text, to the handler, then closes the bottom
 * sheet dialog.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.OrderingPersonCountBottomSheetDialogBinding

class ConfirmClickListener(
    val confirmBtnHandler: (String) -> Unit,
    val binding: OrderingPersonCountBottomSheetDialogBinding,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The picker value is offset by one, so value 2 yields "3".
        confirmBtnHandler((binding.pickerNumberOfPersons.value + 1).toString())
        dialog.dismiss()
    }
}
