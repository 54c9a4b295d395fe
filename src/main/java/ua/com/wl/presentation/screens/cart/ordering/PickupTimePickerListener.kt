/*
 * Keeps the time picker within the bounds held in the IntRef holders: a change inside the window
 * is stored in the current hour and minute refs, and the picker is then set to the stored time, so
 * an out-of-range choice snaps back to the last valid one.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import android.widget.TimePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref
import ua.com.wl.data.system.HapticFeedback

class PickupTimePickerListener(
    private val context: Context,
    private val minHour: Ref.IntRef,
    private val minMinute: Ref.IntRef,
    private val maxHour: Ref.IntRef,
    private val maxMinute: Ref.IntRef,
    private val currentHour: Ref.IntRef,
    private val currentMinute: Ref.IntRef,
    private val currentDateTime: Calendar
) : TimePicker.OnTimeChangedListener {

    /**
     * The parameters currentHour and currentMinute shadow the ref fields, so the fields are
     * reached through this.
     */
    override fun onTimeChanged(
        view: TimePicker,
        currentHour: Int,
        currentMinute: Int
    ) {
        HapticFeedback.vibrate(context, 20L)

        // The picked time must lie between min and max, inclusive
        val isAfterMin = currentHour > minHour.element ||
                (currentHour == minHour.element && currentMinute >= minMinute.element)
        val isBeforeMax = currentHour < maxHour.element ||
                (currentHour == maxHour.element && currentMinute <= maxMinute.element)
        val isValidTime = isAfterMin && isBeforeMax

        if (isValidTime) {
            this.currentHour.element = currentHour
            this.currentMinute.element = currentMinute
        }

        // currentDateTime takes the raw picked time even when the check rejects it, so it can
        // differ from the stored refs.
        currentDateTime.set(Calendar.HOUR_OF_DAY, currentHour)
        currentDateTime.set(Calendar.MINUTE, currentMinute)
        // Example: window 10:00 to 18:00 and last valid 12:00; picking 19:30 fails isBeforeMax,
        // the refs stay at 12:00 and the picker is set back to 12:00.
        TimePickerUtils.setTime(view, this.currentHour.element, this.currentMinute.element)
    }
}
