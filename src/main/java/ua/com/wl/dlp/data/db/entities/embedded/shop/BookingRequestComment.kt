/*
 * Gives the booking comment with its edge whitespace trimmed, or null.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

internal class BookingRequestComment(private val booking: BookingParams): () -> String? {
    override fun invoke() = booking.comment?.trim()
}
