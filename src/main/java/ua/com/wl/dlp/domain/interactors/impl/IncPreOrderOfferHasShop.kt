/*
 * Returns the app DAO's Boolean answer on whether this offer id has a shop.
 */
package ua.com.wl.dlp.domain.interactors.impl

suspend fun CartInteractorImpl.preOrderOfferHasShop(offerId: Int): Boolean = database
    .appDao()
    .hasShop(offerId)
