package preorder

import com.google.gson.annotations.SerializedName

/** A pre-order as the list of pre-orders shows it. */
class PreOrder(
    @SerializedName("id") val id: Int,
    @SerializedName("number") val number: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("shop") val shopId: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("total_price") val totalPrice: String?
)
