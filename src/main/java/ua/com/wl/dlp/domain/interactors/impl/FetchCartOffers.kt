package ua.com.wl.dlp.domain.interactors.impl

/**
 * Same query loadCartStatus uses, without counting or pricing the result.
 */
private suspend fun CartInteractorImpl.fetchCartOffers(shopId: Int) = getCartDao().getOffers(shopId)
