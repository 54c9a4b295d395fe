package ua.com.wl.utils

/** A span between two times, each field the whole span in its own unit; all 0 when unknown. */
data class TimeDifference(
    val days: Long = 0,
    val hours: Long = 0,
    val minutes: Long = 0,
    val seconds: Long = 0
)
