package ua.com.wl.utils

import java.util.Date

/** [DateComparator.compareDates] of [firstDate] with [secondDate], both in [dateFormat]. */
fun compare(dateFormat: String, firstDate: String?, secondDate: String): DatesComparison =
    DateComparator.compareDates(dateFormat, firstDate, secondDate)

/** [date] in [pattern], or the current time when there is none. */
fun formatOrNow(pattern: String, date: Date?): String =
    DateComparator.formatDateWithDefaultLocale(pattern, date ?: Date())
