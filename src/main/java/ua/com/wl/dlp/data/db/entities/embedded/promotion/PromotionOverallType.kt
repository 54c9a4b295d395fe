package ua.com.wl.dlp.data.db.entities.embedded.promotion

import promotions.OfferPromotions

/** Which promotions an offer has: both, cash back, discount or none. */
enum class PromotionOverallType { ALL, CASH_BACK, DISCOUNT, UNDEFINED }

fun OfferPromotions.overallType(): PromotionOverallType = when {
    discountPromotion != null && cashBackPromotion != null -> PromotionOverallType.ALL
    cashBackPromotion != null -> PromotionOverallType.CASH_BACK
    discountPromotion != null -> PromotionOverallType.DISCOUNT
    else -> PromotionOverallType.UNDEFINED
}
