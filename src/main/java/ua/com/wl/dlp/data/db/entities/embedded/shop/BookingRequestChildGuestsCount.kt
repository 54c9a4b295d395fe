/*
 * Gives the booking's child guest count, converted by DbUtil.toInt, as a nullable Int.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import util.DbUtil

internal class BookingRequestChildGuestsCount(private val booking: BookingParams): () -> Int? {
    override fun invoke() = DbUtil.toInt(booking.childGuestsCount)
}
