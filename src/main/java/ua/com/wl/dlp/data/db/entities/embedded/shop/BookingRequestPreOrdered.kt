/*
 * Passes through the booking's isPreOrderedExists flag unchanged, which may be null.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

internal class BookingRequestPreOrdered(private val booking: BookingParams): () -> Boolean? {
    override fun invoke() = booking.isPreOrderedExists
}
