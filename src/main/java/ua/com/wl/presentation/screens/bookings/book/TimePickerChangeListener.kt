package ua.com.wl.presentation.screens.bookings.book

import android.app.Activity
import android.widget.NumberPicker
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.system.HapticFeedback
import ua.com.wl.utils.DateComparator

class TimePickerChangeListener(
	val activity: Activity,
	val timePicker: NumberPicker,
	val today: String,
	val currentTime: String,
	val configurator: Configurator,
	val serverFormatDates: Array<String>,
	val timesFor: (String) -> Array<String>
) : NumberPicker.OnValueChangeListener {

	/**
	 * Attached to the date picker: picker.value indexes serverFormatDates, while the time to
	 * adjust is read from timePicker.
	 */
	override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
		HapticFeedback.vibrate(activity, 20L)
		// The time picker offers the chosen day's times, keeping the chosen time where the day has it
		val time = timePicker.displayedValues[timePicker.value]
		val times = timesFor(serverFormatDates[picker.value])
		timePicker.displayedValues = null
		timePicker.maxValue = times.size - 1
		timePicker.displayedValues = times
		timePicker.value = times.indexOf(time).coerceAtLeast(0)
		// Switching to today moves a time that has already passed to the first later one, or to the
		// first time when none is later
		if (serverFormatDates[picker.value] == today && DateComparator.toTwentyFourHourTime(times[timePicker.value], configurator.is12HourFormat) < currentTime) {
			timePicker.value = times.indexOfFirst { DateComparator.toTwentyFourHourTime(it, configurator.is12HourFormat) > currentTime }.coerceAtLeast(0)
		}
	}
}
