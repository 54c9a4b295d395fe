package ua.com.wl.presentation.screens.bookings.book

import android.app.Activity
import android.widget.NumberPicker
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.system.HapticFeedback
import ua.com.wl.utils.DateComparator

class DatePickerChangeListener(
	val activity: Activity,
	val datePicker: NumberPicker,
	val today: String,
	val currentTime: String,
	val configurator: Configurator,
	val serverFormatDates: Array<String>,
) : NumberPicker.OnValueChangeListener {

	/**
	 * Attached to the time picker: picker.value indexes the times it shows, while the selected
	 * date comes from datePicker.
	 */
	override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
		HapticFeedback.vibrate(activity, 20L)
		val times = picker.displayedValues
		// For today, a time that has already passed moves to the first later one, or to the first
		// time when none is later
		if (serverFormatDates[datePicker.value] == today && DateComparator.toTwentyFourHourTime(times[picker.value], configurator.is12HourFormat) < currentTime) {
			picker.value = times.indexOfFirst { DateComparator.toTwentyFourHourTime(it, configurator.is12HourFormat) > currentTime }.coerceAtLeast(0)
		}
	}
}
