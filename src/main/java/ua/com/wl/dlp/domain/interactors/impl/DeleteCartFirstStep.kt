package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.domain.exceptions.CoreRuntimeException

private suspend fun CartInteractorImpl.deleteCartFirstStep(shopId: Int) {
    // Offer deletion is listed ahead of the items-and-totals step.
    runInOrder(
        { deleteCartOffers(shopId) },
        { deleteCartSecondStep(shopId) }
    )
}

/** Empties the shop's cart. */
internal suspend fun CartInteractorImpl.deleteCartEntry(shopId: Int) = deleteCartFirstStep(shopId)

/** Fails with [ENTITY_IS_NOT_EXISTS_ANYMORE] when the shop is no longer stored. */
internal suspend fun CartInteractorImpl.deleteCartOffers(shopId: Int) {
    if (!deleteCartScheduleExists(shopId)()) throw CoreRuntimeException(ENTITY_IS_NOT_EXISTS_ANYMORE, null)
}
