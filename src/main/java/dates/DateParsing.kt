package dates

import java.text.ParseException
import java.util.Date
import ua.com.wl.utils.DateComparator

/** This text read as a date in [pattern]; null when it doesn't fit the pattern. */
fun String.parseDate(pattern: String): Date? =
    try {
        DateComparator.parseDate(pattern, this)
    } catch (e: ParseException) {
        null
    }
