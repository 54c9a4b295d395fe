package shopdata

import androidx.room.ColumnInfo
import androidx.room.Embedded

/** The shop of a booking (columns shop_*). */
data class Shop(
    @JvmField val id: Int?,
    @JvmField val name: String?,
    @JvmField @Embedded(prefix = "city_") val city: ShopCity?,
    @JvmField val address: String?,
    @JvmField @ColumnInfo(name = "thumb_logo_url") val thumbLogoUrl: String?,
)

/** The city of a booking's shop (columns shop_city_*). */
data class ShopCity(
    @JvmField val id: Int?,
    @JvmField val name: String?,
    @JvmField val timezone: String?,
)
