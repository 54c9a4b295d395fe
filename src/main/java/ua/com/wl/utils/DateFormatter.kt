/*
 * Formats ISO date-time strings for display with Joda-Time, converting them to the device's time
 * zone first. formatDate only picks one of three patterns and passes it to formatWithPattern.
 */
package ua.com.wl.utils

import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.chrono.ISOChronology

object DateFormatter {

    /**
     * Built once, when the object is first used: January 10 of the year fourteen years before the
     * current one, with the time of day taken from that moment.
     */
    val birthDateLimit = Calendar.getInstance().apply {
        set(Calendar.YEAR, DateComparator.newCalendar().get(Calendar.YEAR) - 14)
        set(Calendar.MONTH, 0)
        set(Calendar.DATE, 10)
    }

    fun formatDate(dateTime: String?, dateOnly: Boolean, withTwelveHour: Boolean): String {
        if (dateTime.isNullOrEmpty()) return ""
        val pattern = when {
            dateOnly -> "dd.MM.yyyy"
            withTwelveHour -> "dd.MM.yyyy hh:mm a"
            else -> "dd.MM.yyyy HH:mm"
        }
        return formatWithPattern(pattern, dateTime, false)
    }

    fun formatWithPattern(pattern: String, dateTime: String?, useDefaultLocale: Boolean): String {
        if (dateTime.isNullOrEmpty()) return ""
        val systemLocale = Locale.getDefault()
        // 12-hour patterns always use English; a Russian system locale is shown as Ukrainian
        // unless the default locale is requested.
        val locale = when {
            pattern == "dd.MM.yyyy hh:mm a" || pattern == "hh:mm a" -> Locale.ENGLISH
            useDefaultLocale -> systemLocale
            systemLocale == Locale("ru", "RU") -> Locale("uk", "UA")
            else -> systemLocale
        }
        // Joda reads the string as ISO 8601 and throws on text it cannot parse. Null or empty
        // input has already returned "" above.
        return DateTime(dateTime)
            .withZone(DateTimeZone.getDefault())
            .withChronology(ISOChronology.getInstance())
            .toString(pattern, locale)
    }
}
