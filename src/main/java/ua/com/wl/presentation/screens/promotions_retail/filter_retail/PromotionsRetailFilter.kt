package ua.com.wl.presentation.screens.promotions_retail.filter_retail

import java.io.Serializable
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoOverallType

/** The retail promotions list's filter: the shop, the overall type (discount or cash back) and the order. */
data class PromotionsRetailFilter(
    val shopId: Int?,
    val overallType: PromoOverallType? = null,
    val promoOrderBy: PromoOrderBy? = null,
) : Serializable
