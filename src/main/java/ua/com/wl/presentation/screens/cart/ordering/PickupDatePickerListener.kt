/*
 * Reacts to a new pickup date in the number picker by recomputing the allowed time window and
 * resetting the time picker. It writes into IntRef holders for min, max and current hour and
 * minute that other listeners can share, so a later time-change check reads the bounds set here.
 * The chosen date's timeFrom and timeUntil give those bounds, and for today the lower bound moves
 * up to currentDateTime once the start time has passed.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import android.widget.NumberPicker
import android.widget.TimePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.shop.schedule.OrderingDate
import shops.Shop
import ua.com.wl.data.system.HapticFeedback
import ua.com.wl.utils.DateComparator

class PickupDatePickerListener(
    private val context: Context,
    private val actualDatesList: List<OrderingDate>,
    private val today: Calendar,
    private val cart: Shop,
    private val serverFormatDates: Array<String>,
    private val minHour: Ref.IntRef,
    private val minMinute: Ref.IntRef,
    private val currentDateTime: Calendar,
    private val currentHour: Ref.IntRef,
    private val currentMinute: Ref.IntRef,
    private val timePicker: TimePicker,
    private val maxHour: Ref.IntRef,
    private val maxMinute: Ref.IntRef
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        HapticFeedback.vibrate(context, 20L)
        // actualDatesList and serverFormatDates are both read by picker value, so both must be in
        // the picker's order.
        val value = actualDatesList[picker.value]
        val timeFrom = value.timeFrom?.let { DateComparator.parseTimeOffset(null, it) }
        val timeUntil = value.timeUntil?.let { DateComparator.parseTimeOffset(null, it) }
        val todayDate = DateComparator.formatCalendarDate(today)

        if (value.serverFormatDate == todayDate && timeUntil != null) {
            val currentTime = DateComparator.formatCalendarTime(today)
            val preOrderTimeUntil = DateComparator.formatCalendarTime(timeUntil)

            // For today, if the current time is past the window end, or the end is earlier than
            // the shop's pre-order time, the picker moves to index 1; the !! throws when the shop
            // has no pre-order time.
            when {
                currentTime > preOrderTimeUntil ||
                        preOrderTimeUntil < cart.preOrderParams?.time!!
                ->
                    picker.value = 1
            }
        }

        // When the new date has no end time, the max bounds keep their previous values.
        timeUntil?.let {
            maxHour.element = it.get(Calendar.HOUR_OF_DAY)
            maxMinute.element = it.get(Calendar.MINUTE)
        }
        when {
            // This reads picker.value again, which may just have been moved to 1, while timeFrom
            // and timeUntil still come from the date first picked.
            serverFormatDates[picker.value] == DateComparator.formatCalendarDate(today) -> {
                val currentTime = DateComparator.formatCalendarTime(today)
                // timeFrom!! throws when today's entry has no start time. Example: start 09:00 and
                // now 08:30 gives a minimum of 09:00; at 10:15 the minimum comes from
                // currentDateTime instead.
                val timeFromDate = DateComparator.formatCalendarTime(timeFrom!!)

                (if (currentTime < timeFromDate) {
                    timeFrom
                } else {
                    currentDateTime
                }).also {
                    minHour.element = it.get(Calendar.HOUR_OF_DAY)
                    minMinute.element = it.get(Calendar.MINUTE)
                }
            }
            // For other dates the minimum is the start time; with no start time the previous
            // minimum stays.
            timeFrom != null ->
                timeFrom.let {
                    minHour.element = it.get(Calendar.HOUR_OF_DAY)
                    minMinute.element = it.get(Calendar.MINUTE)
                }
        }
        // The current selection is reset to the minimum, so the time picker opens at the earliest
        // allowed time.
        currentHour.element = minHour.element
        currentMinute.element = minMinute.element

        TimePickerUtils.setTime(timePicker, currentHour.element, currentMinute.element)
    }
}
