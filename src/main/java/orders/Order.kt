/*
 * Maps a closed order of the consumer's history to a row of the orders table, with each nested
 * part embedded under its own column prefix (rate_, shop_, staff_, rs_, receipt_), while the
 * promotions list is not embedded.
 */
package orders

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import orderinfo.BonusChange
import orderinfo.OrderInfo
import orderinfo.Staff
import promotion.Promotion
import rate.Rate
import receipt.Receipt

/** A closed order from the consumer's history, stored in the orders table. */
@Entity(tableName = "orders")
data class Order(
    @JvmField @PrimaryKey val id: Int,
    @JvmField @ColumnInfo(name = "opened_at") val openedAt: String?,
    @JvmField @ColumnInfo(name = "closed_at") val closedAt: String?,
    @JvmField @ColumnInfo(name = "money_cash_back") val moneyCashBack: String?,
    @JvmField @ColumnInfo(name = "bonuses_cash_back") val bonusesCashBack: Long?,
    @JvmField val comment: String?,
    @JvmField @Embedded(prefix = "rate_") val rate: Rate?,
    @JvmField @Embedded(prefix = "shop_") val orderInfo: OrderInfo?,
    @JvmField @Embedded(prefix = "staff_") val staff: Staff?,
    @JvmField @Embedded(prefix = "rs_") val bonusChange: BonusChange?,
    @JvmField @Embedded(prefix = "receipt_") val receipt: Receipt?,
    @JvmField val promotions: List<Promotion>?,
) {
    /**
     * Not a constructor argument, so it is left out of equals, hashCode and copy; it starts at 0
     * and must be set after construction.
     */
    @JvmField
    @ColumnInfo(name = "index_in_response")
    var indexInResponse: Int = 0
}
