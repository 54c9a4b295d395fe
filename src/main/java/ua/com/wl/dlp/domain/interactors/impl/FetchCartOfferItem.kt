/*
 * Looks up one cart offer's details for a shop and offer through execute.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.fetchCartOfferItem(shopId: Int, offerId: Int) =
    execute { cartDao.getOfferDetails(shopId, offerId) }
