/*
 * Returns a suspend lambda that reads the shop's offer count from cartDao only when invoked.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal fun CartInteractorImpl.deleteCartOfferCount(shopId: Int): suspend () -> Int = {
    cartDao.getOfferCount(shopId)
}
