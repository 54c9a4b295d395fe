package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Links a shop to its city and chain (table cities_chains_shops) and marks the current shop and
 * chain of the native city.
 */
@Entity(tableName = "cities_chains_shops")
data class BookingInfo(
    @JvmField @PrimaryKey @ColumnInfo(name = "shop_id") val shopId: Int,
    @JvmField @ColumnInfo(name = "city_id") val cityId: Int,
    @JvmField @ColumnInfo(name = "chain_id") val chainId: Int?,
    @JvmField @ColumnInfo(name = "is_pending_shop") val isPendingShop: Boolean,
    @JvmField @ColumnInfo(name = "is_current_shop") val isCurrentShop: Boolean = false,
    @JvmField @ColumnInfo(name = "is_current_chain") val isCurrentChain: Boolean? = false,
)
