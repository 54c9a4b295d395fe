package preorder

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderParams
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderReceiptItem

/** A placed pre-order with its receipt, as created and as read back. */
class PreOrderResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("number") val number: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("shop") val shopId: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("readiness_date") val deliveryDate: String?,
    @SerializedName("readiness_time") val deliveryTime: String?,
    @SerializedName("products_price") val productsPrice: String?,
    @SerializedName("delivery_price") val deliveryPrice: String? = null,
    @SerializedName("final_delivery_price") val finalDeliveryPrice: String? = null,
    @SerializedName("total_price") val totalPrice: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("info") val orderInfo: PreOrderParams?,
    @SerializedName("receipt") val receipt: List<PreOrderReceiptItem>?,
    /** The page where an online payment for this pre-order is made, when it awaits one. */
    @SerializedName("payment_url") val paymentUrl: String? = null
)
