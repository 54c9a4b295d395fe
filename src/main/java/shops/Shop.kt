/*
 * Maps a shop to a Room row in the shops table: constructor values become columns, with location,
 * contacts and permissions flattened into prefixed columns. Four more columns live in mutable body
 * fields, which Kotlin leaves out of the data class's equals, hashCode, copy and toString. So two
 * shops that differ only in them compare equal, and a copy resets them to their defaults.
 */
package shops

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService

/**
 * Row of the shops table. The current flag, the position in the server's list and the consumer's
 * own booking and pre-order inputs are not constructor arguments: the DAO sets them from the row.
 */
@Entity(tableName = "shops")
data class Shop(
    @JvmField @PrimaryKey val id: Int,
    @JvmField val name: String?,
    @JvmField val about: String?,
    @JvmField val address: String?,
    @JvmField @Embedded(prefix = "location_") val location: ShopLocation?,
    @JvmField val schedule: String?,
    @JvmField @Embedded(prefix = "contact_") val contacts: Contacts?,
    @JvmField @ColumnInfo(name = "is_pending") val isPending: Boolean?,
    @JvmField @Embedded(prefix = "permission_") val permissions: ShopPermissions?,
    @JvmField @ColumnInfo(name = "thumb_logo_url") val thumbLogoUrl: String?,
    @JvmField @ColumnInfo(name = "thumb_photo_url") val thumbPhotoUrl: String?,
    @JvmField @ColumnInfo(name = "thumb_photo_urls") val thumbPhotoUrls: List<String>?,
    @JvmField val services: List<ShopService>?,
    @JvmField val distance: Float?,
) {
    /**
     * False by default and set only after construction, so a freshly built or copied shop is never
     * marked current.
     */
    @JvmField
    @ColumnInfo(name = "is_current")
    var isCurrent: Boolean = false

    @JvmField
    @ColumnInfo(name = "index_in_response")
    var indexInResponse: Int = 0

    /**
     * Stored under booking_param_ column names; a null value leaves all of those columns empty.
     */
    @JvmField
    @Embedded(prefix = "booking_param_")
    var bookingParams: BookingParams? = null

    /**
     * Same null rule as bookingParams, under pre_order_param_ columns.
     */
    @JvmField
    @Embedded(prefix = "pre_order_param_")
    var preOrderParams: ShopPreOrderParams? = null

    /** Setters for the Java row mappers. */
    fun setCurrent(value: Boolean) {
        isCurrent = value
    }

    fun setIndexInResponse(value: Int) {
        // Writes the same field Java code can reach directly, since @JvmField exposes it without
        // an accessor.
        indexInResponse = value
    }

    fun setBookingParams(value: BookingParams?) {
        bookingParams = value
    }

    fun setPreOrderParams(value: ShopPreOrderParams?) {
        preOrderParams = value
    }
}
