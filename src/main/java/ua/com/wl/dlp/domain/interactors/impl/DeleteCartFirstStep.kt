package ua.com.wl.dlp.domain.interactors.impl

private suspend fun CartInteractorImpl.deleteCartFirstStep(shopId: Int) {
    // Offer deletion is listed ahead of the items-and-totals step.
    runInOrder(
        { deleteCartOffers(shopId) },
        { deleteCartSecondStep(shopId) }
    )
}
