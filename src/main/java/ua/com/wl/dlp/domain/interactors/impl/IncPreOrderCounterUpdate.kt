/*
 * Updates the cart DAO's counters for a shop's offer, passing the nullable weight through
 * unchanged.
 */
package ua.com.wl.dlp.domain.interactors.impl

suspend fun CartInteractorImpl.preOrderCounterUpdate(shopId: Int, offerId: Int, offerWeight: Float?) {
    executeQuery { cartDao.updateCounters(shopId, offerId, offerWeight) }
}
