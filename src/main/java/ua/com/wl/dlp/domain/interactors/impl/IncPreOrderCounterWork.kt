/*
 * Increments a shop's pre-order counter for an offer by handing execute three deferred suspend
 * blocks: two Boolean checks, that the shop exists and that the offer has a shop, then the counter
 * update.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.incPreOrderCounterWork(shopId: Int, offerId: Int, offerWeight: Float?) {
    execute(
            preOrderCartBlock(shopId),
            preOrderOfferBlock(offerId),
            preOrderWeightBlock(shopId, offerId, offerWeight)
    )
}

/** Adds one (or [offerWeight]) of the offer to the shop's cart, both being stored. */
internal suspend fun CartInteractorImpl.incPreOrderCounterEntry(shopId: Int, offerId: Int, offerWeight: Float?) =
    incPreOrderCounterWork(shopId, offerId, offerWeight)

internal fun CartInteractorImpl.preOrderCartBlock(shopId: Int): suspend () -> Boolean = { preOrderShopExists(shopId) }

internal fun CartInteractorImpl.preOrderOfferBlock(offerId: Int): suspend () -> Boolean = { preOrderOfferHasShop(offerId) }

/**
 * A null offerWeight is passed unchanged to preOrderCounterUpdate.
 */
internal fun CartInteractorImpl.preOrderWeightBlock(shopId: Int, offerId: Int, offerWeight: Float?): suspend () -> Unit =
    { preOrderCounterUpdate(shopId, offerId, offerWeight) }
