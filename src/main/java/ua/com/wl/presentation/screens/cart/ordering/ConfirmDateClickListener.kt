/*
 * Confirms the pickup date chosen in a bottom sheet: on click it hands a date string and a
 * formatted time to confirmHandler, then closes the dialog.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import ua.com.wl.utils.DateComparator

/**
 * serverFormatDates must be indexed like the picker values, or the lookup returns the wrong date
 * or throws past the array end.
 */
class ConfirmDateClickListener(
    private val confirmHandler: (String, String) -> Unit,
    private val serverFormatDates: Array<String>,
    private val datePicker: NumberPicker,
    private val currentDateTime: Calendar,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The date is serverFormatDates at the picker index. The time comes from currentDateTime.
        confirmHandler(
            serverFormatDates[datePicker.value],
            DateComparator.formatCalendarTime(currentDateTime)
        )
        dialog.dismiss()
    }
}
