package ua.com.wl.dlp.data.api.requests.orders.pre_order

import com.google.gson.annotations.SerializedName

/**
 * One line of a pre-order: the offer and how many of it; a placed pre-order's lines also carry
 * the offer's name and price.
 */
class PreOrderReceiptItem(
    @SerializedName("offer") val offerId: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: String? = null
)
