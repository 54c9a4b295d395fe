package trade

import com.google.gson.annotations.SerializedName

/** A trade item line of an order receipt. */
data class TradeItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("count") val count: Int?,
    @SerializedName("price") val price: String?,
)
