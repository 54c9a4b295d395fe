package orderrate

import com.google.gson.annotations.SerializedName

/** The rating of an order: the stars given (null while unrated) and the comment. */
class OrderRate(
    @SerializedName("id") val id: Int,
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("value") val value: Int?,
    @SerializedName("comment") val comment: String?
)

/** The rating as stored after it was submitted. */
class OrderRateResult(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: Int?,
    @SerializedName("comment") val comment: String?
)
