package ua.com.wl.data.repository

import data.repository.PromoRepository

/** Promotions, filtered as the promotion screens ask. */
interface PromotionsInteractor : PromoRepository
