package receipt

import androidx.room.ColumnInfo
import product.ProductItem
import trade.TradeItem

/** The order's receipt (columns receipt_*); the item lists are stored as JSON text. */
data class Receipt(
    @JvmField @ColumnInfo(name = "total_price_in_money") val totalPriceInMoney: String?,
    @JvmField @ColumnInfo(name = "total_price_in_bonuses") val totalPriceInBonuses: Long?,
    @JvmField @ColumnInfo(name = "total_price_in_bonuses_money") val totalPriceInBonusesMoney: String?,
    @JvmField @ColumnInfo(name = "total_price") val totalPrice: String?,
    @JvmField @ColumnInfo(name = "discount_total_price") val discountTotalPrice: String?,
    @JvmField @ColumnInfo(name = "order_trade_items") val tradeItems: List<TradeItem>?,
    @JvmField @ColumnInfo(name = "order_product_items") val productItems: List<ProductItem>?,
)
