/*
 * Opens a spinner-styled date picker set to the selected date or today, and limits it to maxDate
 * when one is given. The confirmed date goes through DateSetListener, which writes the choice into
 * the same Calendar before calling handleDate.
 */
package ua.com.wl.utils

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.DatePicker

import io.uployal.juicebar.R

import java.util.Calendar

import ad.colorOf

@Suppress("DEPRECATION")
fun show(
    context: Context,
    selected: Calendar?,
    maxDate: Calendar?,
    handleDate: (Calendar) -> Unit
) {
    // A calendar passed in is this same object, so confirming a date also changes the caller's
    // Calendar.
    val calendar = selected ?: Calendar.getInstance()
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    val datePickerListener =
        DateSetListener(calendar, handleDate)
    val datePickerDialog = DatePickerDialog(
        context,
        R.style.AppSpinnerDatePickerStyle,
        datePickerListener,
        year,
        month,
        day
    )
    maxDate?.let {
        datePickerDialog.datePicker.maxDate = it.timeInMillis
    }
    // Blocks focus on the picker's child views, so its number fields cannot be edited by typing.
    datePickerDialog.datePicker.descendantFocusability =
        DatePicker.FOCUS_BLOCK_DESCENDANTS
    datePickerDialog.window?.setBackgroundDrawableResource(R.drawable.background_layout_clickable)
    datePickerDialog.show()
    // The dialog's buttons exist only after show() has run, so they are restyled after that call.
    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).apply {
        setText(R.string.CLOSE)
        setTextColor(colorOf(context, R.color.color_branded))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        isAllCaps = false
    }
    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).apply {
        setText(R.string.CONFIRM)
        setTextColor(colorOf(context, R.color.color_branded))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        isAllCaps = false
    }
    datePickerDialog.findViewById<View>(
        Resources.getSystem().getIdentifier("android:id/year", null, null)
    )
}
