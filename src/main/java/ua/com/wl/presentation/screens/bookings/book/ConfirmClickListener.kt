package ua.com.wl.presentation.screens.bookings.book

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ReservationBottomSheetDialogBinding as BottomSheetBookBinding
import kotlin.jvm.internal.Ref

class ConfirmClickListener(
    val checkDismiss: Ref.BooleanRef,
    val confirmBtnHandler: (String, String) -> Unit,
    val times: Array<String>,
    val binding: BottomSheetBookBinding,
    val serverFormatDates: Array<String>,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Cleared before dismissing so that DismissListener sees a confirmed close and skips its
        // handler.
        checkDismiss.element = false
        // Picker values are used as indexes, so both pickers' ranges must match the lengths of
        // these arrays.
        confirmBtnHandler.invoke(times[binding.pickerTime.value], serverFormatDates[binding.pickerDate.value])
        dialog.dismiss()
    }
}
