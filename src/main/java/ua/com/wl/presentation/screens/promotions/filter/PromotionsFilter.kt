package ua.com.wl.presentation.screens.promotions.filter

import java.io.Serializable
import ua.com.wl.dlp.domain.interactors.PromoType

/** The promotions list's filter: the promotion [type], or null for all types. */
data class PromotionsFilter(val type: PromoType? = null) : Serializable
