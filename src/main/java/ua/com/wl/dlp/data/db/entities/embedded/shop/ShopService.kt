package ua.com.wl.dlp.data.db.entities.embedded.shop

import com.google.gson.annotations.SerializedName

/** A service a shop lists (Wi-Fi, terrace, ...), stored as JSON in shops.services. */
data class ShopService(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("icon_url") val iconUrl: String?,
)
