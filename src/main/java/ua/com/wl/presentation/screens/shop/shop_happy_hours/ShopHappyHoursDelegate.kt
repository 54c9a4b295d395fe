package ua.com.wl.presentation.screens.shop.shop_happy_hours

import android.content.Context
import io.uployal.juicebar.R
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import shops.Shop
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoRow

/**
 * Writes a shop's hours as the person reads them: day names, and times in the device's 12- or
 * 24-hour format as the configurator reports it.
 */
class ShopHappyHoursDelegate(private val configurator: Configurator) {

    /** Day numbers 0..6 are Monday..Sunday, 7 the weekdays, 8 the weekends. */
    fun dayName(context: Context, dayNumber: Int): String = when (dayNumber) {
        in 0..6 -> DayOfWeek.of(dayNumber + 1).getDisplayName(TextStyle.FULL, Locale.getDefault())
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
        7 -> context.getString(R.string.WEEKDAYS)
        else -> context.getString(R.string.WEEKENDS)
    }

    fun timeRange(context: Context, timeFrom: String, timeUntil: String): String =
        context.getString(R.string.SHOP_WORK_SCHEDULE_RANGE, formatTime(timeFrom), formatTime(timeUntil))

    /** The happy-hours rows of the shop: one row per day of its hours. */
    fun rows(context: Context, shop: Shop): List<ShopInfoRow> =
        shop.permissions?.workSchedules.orEmpty().map { schedule ->
            ShopInfoRow(
                R.layout.item_shop_happy_hours,
                dayName(context, schedule.dayNumber),
                timeRange(context, schedule.timeFrom, schedule.timeUntil)
            )
        }

    /** "HH:mm" or "HH:mm:ss" as the server sends it; text that isn't a time is shown as it is. */
    private fun formatTime(time: String): String {
        val parsed = runCatching { LocalTime.parse(time) }.getOrNull() ?: return time
        val pattern = if (configurator.is12HourFormat) "h:mm a" else "HH:mm"
        return parsed.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
    }
}
