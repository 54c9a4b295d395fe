package ua.com.wl.data.extensions

/** The screen a notification opens, whatever push type or key it came with. */
enum class NotificationOverallType {
    SHOP,
    OFFER,
    PROMO,
    COUPON,
    ARTICLE,
    ORDER_RATE,
    BOOKING,
    PRE_ORDER,
    FRIEND_INVITATION,
    CHARITY,
    RANK,
    CARD,
    TRANSACTIONS_HISTORY
}
