/*
 * Builds a cart status from a single read of the shop's offers, so count and price reflect the
 * same list.
 */
package ua.com.wl.dlp.domain.interactors.impl

import status.CartStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CartInteractorImpl.loadCartStatus(shopId: Int): CartStatus {
    val cart = cartDao.getOffers(shopId)
    val count = withContext(Dispatchers.IO) { countCartItems(cart) }
    val price = withContext(Dispatchers.IO) { calculateCartPrice(cart) }
    return CartStatus(price, shopId, count)
}
