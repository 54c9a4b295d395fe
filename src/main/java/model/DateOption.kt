package model

/** A day a picker offers: [value] as the server takes it (yyyy-MM-dd), [title] as shown. */
data class DateOption(val value: String, val title: String)
