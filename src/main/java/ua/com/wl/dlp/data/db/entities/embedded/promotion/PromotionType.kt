package ua.com.wl.dlp.data.db.entities.embedded.promotion

/** Stored by name in the offers promotion columns. */
enum class PromotionType { OFFER_DISCOUNT, OFFER_CASH_BACK, RECEIPT_DISCOUNT, RECEIPT_CASH_BACK }
