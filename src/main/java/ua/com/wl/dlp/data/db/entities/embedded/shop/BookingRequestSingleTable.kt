/*
 * Returns isSingleTable, throwing IllegalArgumentException when the value is null.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

internal class BookingRequestSingleTable(private val booking: BookingParams): () -> Boolean {
    override fun invoke() = requireNotNull(booking.isSingleTable)
}
