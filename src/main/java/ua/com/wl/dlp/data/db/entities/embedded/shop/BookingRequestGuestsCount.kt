/*
 * Gives the booking's guest count, converted by DbUtil.toInt, as a non-null Int.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import util.DbUtil

internal class BookingRequestGuestsCount(private val booking: BookingParams): () -> Int {
    override fun invoke() = DbUtil.toInt(booking.guestsCount)
}
