package ua.com.wl.utils

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** [date] as the server's "yyyy-MM-dd" date. */
fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

/** Limits of a birth-date picker: no day after today. */
object BirthDateConstraints {
    val maxDate: Long
        get() = System.currentTimeMillis()
}

/**
 * A date picker opened at [value] (today when null) within [constraints]; [onDatePicked] gets the
 * picked day.
 */
fun showDatePicker(context: Context, value: Date?, constraints: BirthDateConstraints, onDatePicked: (Calendar) -> Unit): DatePickerDialog {
    val calendar = Calendar.getInstance().apply { if (value != null) time = value }
    val dialog = DatePickerDialog(
        context,
        { _, year, month, day ->
            onDatePicked(Calendar.getInstance().apply {
                clear()
                set(year, month, day)
            })
        },
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    )
    dialog.datePicker.maxDate = constraints.maxDate
    dialog.show()
    return dialog
}
