/*
 * Holds an ordering date in server and client formats, with optional time bounds and a day
 * category.
 */
package app.shop.schedule

import ua.com.wl.dlp.data.db.entities.shop.extensions.Day

data class OrderingDate(
    val serverFormatDate: String,
    val clientFormatDate: String,
    val timeFrom: String?,
    val timeUntil: String?,
    val day: Day = Day.OTHER
) {
    /**
     * Returns a copy with only timeUntil replaced.
     */
    fun withTimeUntil(timeUntil: String?) = copy(timeUntil = timeUntil)
}
