/*
 * Converts date and time strings between SimpleDateFormat patterns, compares them, measures gaps
 * between them and formats Date and Calendar values for display. Each call builds its own
 * formatters, so no formatter state is shared between calls. The shared pieces are datePatterns,
 * read by parseAndFormat, and the formatDate helpers that most formatting methods pass through.
 * Parsing uses parse(String), which throws ParseException on text that does not fit, and only
 * parseAndFormat catches that and returns an empty string. Where allowRussian is false, a ru_RU
 * default locale is replaced by uk_UA before month or weekday names are written.
 */
package ua.com.wl.utils

import ad.DateOperation
import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
object DateComparator {

    /**
     * The order matters: parseAndFormat keeps the first pattern that parses. Because parse ignores
     * trailing text, a shorter pattern matches longer inputs too, so longer patterns come first.
     */
    val datePatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss.Z",
        "yyyy-MM-dd'T'HH:mm:ss",
        "dd.MM.yyyy HH:mm",
        "yyyy-MM-dd HH:mm",
        "yyyy.MM.dd"
    )

    /**
     * Expects text that starts with yyyy-MM-dd and writes it with the full month name, so under an
     * English locale the 5th of March comes out as "5 March" followed by the year. Null returns
     * null.
     */
    fun formatLongDate(value: String?, allowRussian: Boolean): String? {
        val systemLocale = Locale.getDefault()
        return value?.let {
            val locale = if (!allowRussian && systemLocale == Locale("ru", "RU")) {
                Locale("uk", "UA")
            } else {
                systemLocale
            }
            SimpleDateFormat("yyyy-MM-dd", locale).parse(it)?.let {
                formatDate("d MMMM yyyy", it, locale)
            }
        }
    }

    /**
     * Null, or text that no pattern can parse, yields "". For example, a value with seconds but no
     * milliseconds fails the first three patterns, which need a '.' after the seconds, and is read
     * by the fourth. Later matches never replace it. Only "hh:mm a" is written in English, so its
     * AM/PM marker does not follow the device language.
     */
    fun parseAndFormat(value: String?, pattern: String): String = value?.let {
        var result = ""
        // Every known pattern is tried; the first one that yields a non-blank result wins.
        for (datePattern in datePatterns) {
            val timeString = try {
                val locale = when (pattern) {
                    "hh:mm a" -> Locale.ENGLISH
                    else -> Locale.getDefault()
                }
                val source = SimpleDateFormat(datePattern)
                val formatter = SimpleDateFormat(pattern, locale)
                source.parse(it)?.let { date -> formatter.format(date) } ?: ""
            } catch (e: Exception) {
                ""
            }
            if (result.isBlank() && !timeString.isBlank()) {
                result = timeString
            }

        }
        result
    }.orEmpty()

    /**
     * Each field is the whole gap in its own unit, not a remainder: a gap of 90 minutes gives 0
     * days, 1 hour, 90 minutes and 5400 seconds. Integer division truncates, and the values are
     * negative when end is before start. Null or empty input returns the no-argument
     * TimeDifference.
     */
    fun timeDifference(start: String?, end: String?): TimeDifference {
        return if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            TimeDifference()
        } else {
            val fromDate = parseDate("yyyy-MM-dd HH:mm", start)
            val toDate = parseDate("yyyy-MM-dd HH:mm", end)
            return if (fromDate != null && toDate != null) {
                val diff = toDate.time - fromDate.time
                val diffDays = diff / (24 * 60 * 60 * 1000)
                val diffHours = diff / (60 * 60 * 1000)
                val diffMinutes = diff / (60 * 1000)
                val diffSeconds = diff / 1000
                TimeDifference(diffDays, diffHours, diffMinutes, diffSeconds)
            } else TimeDifference()
        }
    }

    fun parseDate(pattern: String, date: String): Date? {
        return SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
    }

    /**
     * minutes * 60 * 1000 is computed in Int, so minutes must stay within ±35,791 for the product
     * to fit before it is added to the Long millisecond time.
     */
    fun nowPlusMinutes(minutes: Int): Date {
        return with(Calendar.getInstance()) {
            Date(timeInMillis + minutes * 60 * 1000)
        }
    }

    /**
     * Compares two dates.
     * @param dateFormat - the string format ([String]) for examine date format.
     * @param firstDate - date type ([String]). This param have to be like dateFormat.
     * @param secondDate - date type ([String]). This param have to be like dateFormat.
     * if dateFormat param not equal with first and second date format, the function throws an exception.
     * @return [DatesComparison.BEFORE] if the first date is earlier than the second one,
     * [DatesComparison.AFTER] if it is later, [DatesComparison.EQUALS] if both are equal,
     * or [DatesComparison.ERROR] if a date is missing or empty.
     */
    fun compareDates(
        dateFormat: String,
        firstDate: String?,
        secondDate: String
    ): DatesComparison {
        return if (firstDate.isNullOrEmpty() || secondDate.isEmpty()) DatesComparison.ERROR
        else {
            val first = parseDate(dateFormat, firstDate)
            val second = parseDate(dateFormat, secondDate)
            if (first != null && second != null) {
                when {
                    first.before(second) -> DatesComparison.BEFORE
                    first.after(second) -> DatesComparison.AFTER
                    else -> DatesComparison.EQUALS
                }
            } else DatesComparison.ERROR
        }
    }

    /**
     * Setting the calendar's time and reading it back leaves the instant unchanged, so this
     * returns the HH:mm of the given date in the default locale and zone.
     */
    fun formatTimeOfDay(date: Date): String {
        return date.let {
            val cal = newCalendar()
            cal.time = it
            formatDateWithDefaultLocale("HH:mm", cal.time)
        }
    }

    fun formatCalendarDate(calendar: Calendar): String {
        return SimpleDateFormat(
            "yyyy-MM-dd"
        ).format(calendar.time)
    }

    /**
     * Uses the same locale rule as formatLongDate. "E dd MMM" gives an abbreviated weekday, a
     * two-digit day and an abbreviated month name.
     */
    fun formatWeekdayDayMonth(date: Date, allowRussian: Boolean): String {
        val systemLocale = Locale.getDefault()
        val locale = if (!allowRussian && systemLocale == Locale("ru", "RU")) {
            Locale("uk", "UA")
        } else {
            systemLocale
        }
        return SimpleDateFormat("E dd MMM", locale).format(date)
    }

    fun formatIsoDate(date: Date): String {
        val cal = newCalendar()
        cal.time = date
        return formatDateWithDefaultLocale("yyyy-MM-dd", cal.time)
    }

    fun formatDate(pattern: String, date: Date, locale: Locale): String {
        return SimpleDateFormat(pattern, locale).format(date)
    }

    fun formatDateWithDefaultLocale(pattern: String, date: Date): String {
        return formatDate(pattern, date, Locale.getDefault())
    }

    /**
     * The value must start with HH:mm (a pre-order's stored time; seconds after it are ignored),
     * otherwise parse throws.
     */
    fun formatTimeString(value: String, twelveHour: Boolean): String {
        val formatter = if (twelveHour) SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        else SimpleDateFormat("HH:mm")
        val time = SimpleDateFormat("HH:mm").parse(value)
        return (time?.let {
            formatter.format(time)
        }).toString()
    }

    fun newCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * Parsing only HH:mm gives a Date on the epoch day, so the returned Calendar carries that day,
     * not today. The offset is then added in minutes, so "23:50" with 20 rolls over to 00:10 on
     * the next day. A null offset leaves the parsed time as it is.
     */
    fun parseTimeOffset(offsetMinutes: Int?, time: String): Calendar {
        val timeFormat = SimpleDateFormat("HH:mm")
        val newTime = timeFormat.parse(time)
        return Calendar.getInstance().apply {
            newTime?.let { this.time = it }
            offsetMinutes?.let { add(Calendar.MINUTE, it) }
        }
    }

    fun formatCalendarTime(calendar: Calendar): String {
        return SimpleDateFormat("HH:mm").format(calendar.time)
    }

    fun formatClockTime(date: Date): String {
        return SimpleDateFormat("HH:mm").format(date)
    }

    /**
     * Turns "14:05" into "02:05 PM". The English locale fixes the AM/PM marker, and text that is
     * not HH:mm makes parse throw.
     */
    fun toTwelveHourTime(value: String): String {
        val twentyFourHourFormatter = SimpleDateFormat("HH:mm")
        val twelveHourFormatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val time = twentyFourHourFormatter.parse(value)
        return (time?.let {
            twelveHourFormatter.format(time)
        }).toString()
    }

    /**
     * Does the reverse of toTwelveHourTime, so "02:05 PM" becomes "14:05". When isTwelveHour is
     * false the value comes back unchanged and is not parsed.
     */
    fun toTwentyFourHourTime(value: String, isTwelveHour: Boolean): String {
        return if (isTwelveHour) {
            val twentyFourHourFormatter = SimpleDateFormat("HH:mm")
            val twelveHourFormatter = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val time = twelveHourFormatter.parse(value)
            (time?.let {
                twentyFourHourFormatter.format(time)
            }).toString()
        } else value
    }

    /**
     * Add carries over into larger fields and Roll does not. Shifting DAY_OF_MONTH by 1 on the
     * last day of a month moves to the next month with Add, but wraps to day 1 of the same month
     * with Roll.
     */
    fun formatShifted(pattern: String, operation: DateOperation): String {
        val cal = newCalendar()
        when (operation) {
            is DateOperation.Add -> {
                cal.add(operation.field, operation.amount)
            }
            is DateOperation.Roll -> {
                cal.roll(operation.field, operation.amount)
            }
        }
        return formatDateWithDefaultLocale(pattern, cal.time)
    }

}
