package orderinfo

import androidx.room.ColumnInfo

/** The order's shop (columns shop_*). */
data class OrderInfo(
    @JvmField @ColumnInfo(name = "id") val shopId: Int?,
    @JvmField @ColumnInfo(name = "name") val shopName: String?,
    @JvmField @ColumnInfo(name = "address") val shopAddress: String?,
    @JvmField @ColumnInfo(name = "thumb_logo_url") val shopThumbLogoUrl: String?,
)

/** The staff member who served the order (columns staff_*). */
data class Staff(
    @JvmField val id: Int?,
    @JvmField @ColumnInfo(name = "full_name") val fullName: String?,
)

/** The bonus system's view of the order (columns rs_*). */
data class BonusChange(
    @JvmField @ColumnInfo(name = "order_id") val rsOrderId: String?,
    @JvmField @ColumnInfo(name = "price_in_money") val rsPriceInMoney: String?,
    @JvmField @ColumnInfo(name = "price_in_bonuses") val rsPriceInBonuses: Long?,
    @JvmField @ColumnInfo(name = "change_in_bonuses") val rsChangeInBonuses: Int?,
    @JvmField @ColumnInfo(name = "change_in_money") val rsChangeInMoney: String?,
)
