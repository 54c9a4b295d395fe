/*
 * Copies the picked year, zero-based month and day into the given Calendar and passes that same
 * Calendar to handleDate. With a null calendar nothing is set and handleDate is not called.
 */
package ua.com.wl.utils

import android.app.DatePickerDialog
import android.widget.DatePicker

import java.util.Calendar

class DateSetListener(
    private val calendar: Calendar?,
    private val handleDate: (Calendar) -> Unit
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar?.set(Calendar.YEAR, year)
        calendar?.set(Calendar.MONTH, month)
        calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar?.let { handleDate(it) }
    }
}
