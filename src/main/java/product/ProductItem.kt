package product

import com.google.gson.annotations.SerializedName

/** A product line of an order receipt. */
data class ProductItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("count") val count: Int?,
    @SerializedName("price") val price: String?,
)
