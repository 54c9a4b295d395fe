package orderraterequest

import com.google.gson.annotations.SerializedName

/** Rates an order with stars and an optional comment. */
class OrderRateRequest(
    @SerializedName("value") val value: Int,
    @SerializedName("comment") val comment: String?
)
