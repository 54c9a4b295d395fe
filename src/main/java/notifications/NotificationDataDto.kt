/*
 * Holds the data fields of a push notification as Gson maps them from JSON: the push type, display
 * hints such as badge, sound and click action, and ids of the entities the push refers to. Every
 * field is nullable, so a key missing from the payload becomes null. Some names differ from their
 * keys, for example rate_id fills orderId.
 */
package notifications

import com.google.gson.annotations.SerializedName

import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum

data class NotificationDataDto(
    @SerializedName("show_push_type")
    val type: PushTypeEnum?,

    @SerializedName("badge")
    val badge: String?,

    @SerializedName("sound")
    val sound: String?,

    @SerializedName("click_action")
    val clickAction: String?,

    @SerializedName("shop_id")
    val shopId: Int?,

    @SerializedName("offer_id")
    val offerId: Int?,

    @SerializedName("rate_id")
    val orderId: Int?,

    @SerializedName("coupon_id")
    val couponId: Int?,

    @SerializedName("news_item_id")
    val articleId: Int?,

    @SerializedName("table_reservation_id")
    val bookingId: Int?,

    @SerializedName("pre_order_id")
    val preOrderId: Int?,

    @SerializedName("promotion_id")
    val promotionId: Int?,

    @SerializedName("charity_id")
    val charityId: Int?,

    @SerializedName("rank_id")
    val rankId: Int?
)
