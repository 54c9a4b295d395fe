package cart

import androidx.room.ColumnInfo
import androidx.room.Entity

/** One cart line: how many of an offer (or what weight of it) is ordered at a shop. */
@Entity(tableName = "cart", primaryKeys = ["shop_id", "offer_id"])
data class CartItem(
    @JvmField @ColumnInfo(name = "shop_id") val shopId: Int,
    @JvmField @ColumnInfo(name = "offer_id") val offerId: Int,
    @JvmField @ColumnInfo(name = "order_counter") val orderCounter: Int,
    @JvmField @ColumnInfo(name = "order_counter_weight") val orderCounterWeight: Float?,
)
