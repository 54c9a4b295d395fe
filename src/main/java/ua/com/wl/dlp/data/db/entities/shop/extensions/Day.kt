package ua.com.wl.dlp.data.db.entities.shop.extensions

/** Which of the next days an ordering slot falls on; OTHER for any later day. */
enum class Day {
    TODAY,
    TOMORROW,
    DAY_AFTER_TOMORROW,
    OTHER
}
