/*
 * Room maps each constructor property to a column, renaming those marked with ColumnInfo, and id
 * is the primary key, so a second Booking with the same id conflicts on that key.
 */
package bookings

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import shopdata.Shop

/** A table reservation, stored in the bookings table with its shop flattened into shop_*. */
@Entity(tableName = "bookings")
data class Booking(
    @JvmField @PrimaryKey val id: Int,
    @JvmField val status: String?,
    @JvmField @ColumnInfo(name = "datetime_from") val datetimeFrom: String?,
    @JvmField @ColumnInfo(name = "datetime_to") val datetimeTo: String?,
    @JvmField @ColumnInfo(name = "tables_count") val tablesCount: Int?,
    @JvmField @ColumnInfo(name = "is_single_table") val isSingleTable: Boolean?,
    @JvmField @ColumnInfo(name = "guests_count") val guestsCount: Int?,
    @JvmField @ColumnInfo(name = "child_guests_count") val childGuestsCount: Int?,
    @JvmField @ColumnInfo(name = "is_pre_order_exists") val isPreOrderExists: Boolean?,
    @JvmField @ColumnInfo(name = "is_smoking_place_needs") val isSmokingPlaceNeeds: Boolean?,
    @JvmField val comment: String?,
    @JvmField @Embedded(prefix = "shop_") val shop: Shop?,
) {
    /**
     * Declared in the body, so it is stored as a column but left out of the data class's equals,
     * hashCode, copy and toString; copy() resets it to 0.
     */
    @JvmField
    @ColumnInfo(name = "index_in_response")
    var indexInResponse: Int = 0
}
