package ua.com.wl.dlp.domain.interactors.impl

/**
 * Runs the shop's cart, offer and weight blocks in one execute call.
 */
internal suspend fun CartInteractorImpl.incPreOrderCounterWork(shopId: Int, offerId: Int, offerWeight: Float?) {
    execute(
            preOrderCartBlock(shopId),
            preOrderOfferBlock(offerId),
            preOrderWeightBlock(shopId, offerId, offerWeight)
    )
}
