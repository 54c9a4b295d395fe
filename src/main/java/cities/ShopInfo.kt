package cities

import com.google.gson.annotations.SerializedName

/** The city a shop is in, as the shop carries it. */
class ShopInfo(
    @SerializedName("id") val cityId: Int,
    @SerializedName("name") val name: String?,
)
