package ua.com.wl.utils

/**
 * A server date shown as dd.MM.yyyy; with [useRuLocale] the device's own locale is kept, else a
 * Russian device locale is shown as Ukrainian (see [DateFormatter.formatWithPattern]).
 */
fun String?.formatDate(useRuLocale: Boolean): String =
    DateFormatter.formatWithPattern("dd.MM.yyyy", this, useRuLocale)
