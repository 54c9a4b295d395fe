/*
 * Returns the shop id it was built with, unchanged.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

internal class BookingRequestShopId(private val shopId: Int): () -> Int {
    override fun invoke() = shopId
}
