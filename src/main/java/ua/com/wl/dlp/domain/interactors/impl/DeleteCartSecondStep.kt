package ua.com.wl.dlp.domain.interactors.impl

/**
 * Items are deleted before totals; both blocks run with refresh off.
 */
internal suspend fun CartInteractorImpl.deleteCartSecondStep(shopId: Int) {
    runWithDb(refresh = false) { deleteCartItems(shopId) }
    runWithProgress(refresh = false) { deleteCartTotals(shopId) }
}
