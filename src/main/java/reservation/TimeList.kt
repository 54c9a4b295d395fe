package reservation

import java.util.Calendar
import shops.Shop
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.getStatusForWeekDay

/** Minutes between two reservation time slots. */
private const val SLOT_MINUTES = 30

/**
 * The reservation times ("HH:mm", every half hour) of [day] at which [shop] is open; with
 * [fromNow] the times before [day]'s own time are left out.
 */
fun buildTimeList(shop: Shop, day: Calendar, fromNow: Boolean): List<String> {
    val weekDay = day.get(Calendar.DAY_OF_WEEK)
    val nowMinutes = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE)
    return (0 until 24 * 60 step SLOT_MINUTES)
        .filter { minutes -> !fromNow || minutes >= nowMinutes }
        .map { minutes -> "%02d:%02d".format(minutes / 60, minutes % 60) }
        // getStatusForWeekDay answers RoundTheClock for a time inside the day's working hours.
        .filter { time -> shop.getStatusForWeekDay(weekDay, time) == WorkingHours.RoundTheClock }
}
