package dates

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import ua.com.wl.utils.DateComparator

/** This text read as a date in [pattern]; null when it doesn't fit the pattern. */
fun String.parseDate(pattern: String): Date? =
    try {
        DateComparator.parseDate(pattern, this)
    } catch (e: ParseException) {
        null
    }

/** [value] read as a date in [pattern]; now when it is null or doesn't fit the pattern. */
fun parseDate(value: String?, pattern: String): Calendar =
    Calendar.getInstance().apply { value?.parseDate(pattern)?.let { time = it } }
