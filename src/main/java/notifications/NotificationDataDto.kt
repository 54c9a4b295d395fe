package notifications

import ca.b_2

import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum

/**
 * Every field is nullable, so a push missing any key still parses. Some JSON keys differ from
 * property names, e.g. "rate_id" fills orderId.
 */
data class NotificationDataDto(
    @b_2("show_push_type")
    val type: PushTypeEnum?,

    @b_2("badge")
    val badge: String?,

    @b_2("sound")
    val sound: String?,

    @b_2("click_action")
    val clickAction: String?,

    @b_2("shop_id")
    val shopId: Int?,

    @b_2("offer_id")
    val offerId: Int?,

    @b_2("rate_id")
    val orderId: Int?,

    @b_2("coupon_id")
    val couponId: Int?,

    @b_2("news_item_id")
    val articleId: Int?,

    @b_2("table_reservation_id")
    val bookingId: Int?,

    @b_2("pre_order_id")
    val preOrderId: Int?,

    @b_2("promotion_id")
    val promotionId: Int?,

    @b_2("charity_id")
    val charityId: Int?,

    @b_2("rank_id")
    val rankId: Int?
)
