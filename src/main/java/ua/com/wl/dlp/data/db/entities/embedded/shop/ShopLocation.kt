/*
 * Holds a shop's coordinates as nullable strings, not numbers.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

data class ShopLocation(
    val latitude: String? = null,
    val longitude: String? = null
)
