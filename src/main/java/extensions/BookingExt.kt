package extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import reservation.ReservationWorkSchedule
import shops.Shop
import ua.com.wl.utils.DateComparator

private const val SLOT_MINUTES = 30

/** The day numbers of the reservation schedule: 0 Monday to 6 Sunday, 7 Monday to Friday, 8 Saturday and Sunday. */
private fun ReservationWorkSchedule.coversDay(day: Int): Boolean = when (dayNumber) {
    7 -> day in 0..4
    8 -> day in 5..6
    else -> dayNumber == day
}

private fun dayNumberOf(time: Long): Int = Calendar.getInstance().run {
    timeInMillis = time
    (get(Calendar.DAY_OF_WEEK) + 5) % 7
}

/** Whether the shop takes reservations on the day of [time] by its reservation schedule. */
fun Shop.bookingValidDays(time: Long): Boolean {
    val day = dayNumberOf(time)
    return permissions?.reservationWorkSchedules.orEmpty().any { it.coversDay(day) }
}

/**
 * Reservation times every half hour from the opening to the closing of the shop's reservation
 * schedule on [date] ("yyyy-MM-dd", today when null; the whole day when the schedule has none),
 * as "HH:mm" or "hh:mm a". With [onlyUpcoming] the times already past today are left out.
 */
fun Shop.generateTimeSlotsForDay(is12HourFormat: Boolean, onlyUpcoming: Boolean, date: String?): List<String> {
    val day = dayNumberOf(date?.let { DateComparator.parseDate("yyyy-MM-dd", it)?.time } ?: System.currentTimeMillis())
    val schedules = permissions?.reservationWorkSchedules.orEmpty().filter { it.coversDay(day) }
    val from = schedules.mapNotNull { it.timeFrom?.toMinutes() }.minOrNull() ?: 0
    val until = schedules.mapNotNull { it.timeUntil?.toMinutes() }.maxOrNull()?.takeIf { it > from }
        ?: (24 * 60 - SLOT_MINUTES)
    val now = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
    val format = if (is12HourFormat) SimpleDateFormat("hh:mm a", Locale.ENGLISH) else SimpleDateFormat("HH:mm", Locale.getDefault())
    val calendar = Calendar.getInstance()
    return (from..until step SLOT_MINUTES)
        .filter { !onlyUpcoming || it > now }
        .map { minutes ->
            calendar.set(Calendar.HOUR_OF_DAY, minutes / 60)
            calendar.set(Calendar.MINUTE, minutes % 60)
            format.format(Date(calendar.timeInMillis))
        }
}

/** "HH:mm" or "HH:mm:ss" as minutes of the day; null when it is not a time. */
private fun String.toMinutes(): Int? {
    val parts = split(":")
    val hours = parts.getOrNull(0)?.toIntOrNull() ?: return null
    val minutes = parts.getOrNull(1)?.toIntOrNull() ?: return null
    return hours * 60 + minutes
}
