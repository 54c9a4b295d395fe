package ua.com.wl.dlp.domain.interactors.impl

/**
 * Same query loadCartStatus uses, without counting or pricing the result.
 */
private suspend fun CartInteractorImpl.loadCartOffers(shopId: Int) = cartDao.getOffers(shopId)

/**
 * The load runs inside executeRequest, which is itself wrapped by execute.
 */
internal suspend fun CartInteractorImpl.fetchCartOffers(shopId: Int) =
    execute { executeRequest { loadCartOffers(shopId) } }

/** The cart is kept on the device: reads it again and emits its status. */
internal suspend fun CartInteractorImpl.fetchCartFromServer(shopId: Int) {
    loadCartOffers(shopId)
    cartEvents.emit(loadCartStatus(shopId))
}
