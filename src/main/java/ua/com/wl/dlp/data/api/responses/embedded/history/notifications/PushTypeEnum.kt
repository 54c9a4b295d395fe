package ua.com.wl.dlp.data.api.responses.embedded.history.notifications

/**
 * The kind of a push ("show_push_type"), which decides the screen a notification opens and the
 * icon and texts of its history row. UNKNOWN stands for a kind this version doesn't know.
 */
enum class PushTypeEnum {
    TEXT,
    SHOP,
    OFFER,
    PROMO,
    PROMOTION,
    COUPON,
    ARTICLE,
    RATE_ORDER,
    ORDER,
    TABLE_BOOK,
    BOOKING,
    PRE_ORDER,
    FRIENDS,
    FRIEND_INVITATION,
    CARITIES,
    CHARITY,
    RANK,
    BONUSES_REWARD,
    BIRTHDAY_REWARD,
    CASH_BACK_ACCRUED,
    SHOP_REWARD,
    UNKNOWN
}
