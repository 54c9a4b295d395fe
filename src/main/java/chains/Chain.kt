/*
 * Room entity for the chains table, holding the server's chain fields with contacts embedded under
 * contact_-prefixed columns. It also has two fields the device sets after construction. Both are
 * declared in the class body, so the data class's equals, hashCode and copy ignore them.
 */
package chains

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts

/** A chain of shops, stored in the chains table in server order. */
@Entity(tableName = "chains")
data class Chain(
    @JvmField @PrimaryKey val id: Int,
    @JvmField val name: String?,
    @JvmField val about: String?,
    @JvmField @Embedded(prefix = "contact_") val contacts: Contacts?,
    @JvmField @ColumnInfo(name = "thumb_image_url") val thumbImageUrl: String?,
    @JvmField @ColumnInfo(name = "thumb_photo_url") val thumbPhotoUrl: String?,
    @JvmField @ColumnInfo(name = "thumb_photo_urls") val thumbPhotoUrls: List<String>?,
    @JvmField @ColumnInfo(name = "is_exist_available_shops") val isExistAvailableShops: Boolean?,
) {
    /**
     * Marks the current chain; it starts false, and so does each copy, because copy does not carry
     * it over.
     */
    @JvmField
    @ColumnInfo(name = "is_current")
    var isCurrent: Boolean = false

    /**
     * The chain's position in the server's response; it stays 0 until it is set.
     */
    @JvmField
    @ColumnInfo(name = "index_in_response")
    var indexInResponse: Int = 0
}
