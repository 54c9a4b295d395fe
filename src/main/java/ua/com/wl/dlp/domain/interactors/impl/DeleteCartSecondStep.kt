package ua.com.wl.dlp.domain.interactors.impl

/**
 * Items are deleted before totals; both blocks run with refresh off.
 */
internal suspend fun CartInteractorImpl.deleteCartSecondStep(shopId: Int) {
    runWithDb(refresh = false) { deleteCartItems(shopId) }
    runWithProgress(refresh = false) { deleteCartTotals(shopId) }
}

/** Removes the shop's cart lines. */
internal suspend fun CartInteractorImpl.deleteCartItems(shopId: Int) = deleteCartOfferCount(shopId)()

/** Emits the status of the emptied cart. */
internal suspend fun CartInteractorImpl.deleteCartTotals(shopId: Int) = cartEvents.emit(loadCartStatus(shopId))
