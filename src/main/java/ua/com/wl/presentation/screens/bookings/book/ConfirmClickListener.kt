package ua.com.wl.presentation.screens.bookings.book

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ReservationBottomSheetDialogBinding as BottomSheetBookBinding
import kotlin.jvm.internal.Ref

class ConfirmClickListener(
    val checkDismiss: Ref.BooleanRef,
    val confirmBtnHandler: (String, String) -> Unit,
    val binding: BottomSheetBookBinding,
    val serverFormatDates: Array<String>,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Cleared before dismissing so that DismissListener sees a confirmed close and skips its
        // handler.
        checkDismiss.element = false
        // Picker values are used as indexes, so the date picker's range must match the length of
        // serverFormatDates.
        confirmBtnHandler.invoke(binding.pickerTime.displayedValues[binding.pickerTime.value], serverFormatDates[binding.pickerDate.value])
        dialog.dismiss()
    }
}
