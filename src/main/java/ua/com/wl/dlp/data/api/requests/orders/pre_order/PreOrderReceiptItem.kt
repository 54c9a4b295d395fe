package ua.com.wl.dlp.data.api.requests.orders.pre_order

import com.google.gson.annotations.SerializedName

/** One line of a pre-order: the offer and how many of it. */
class PreOrderReceiptItem(
    @SerializedName("offer") val offerId: Int,
    @SerializedName("count") val count: Int
)
