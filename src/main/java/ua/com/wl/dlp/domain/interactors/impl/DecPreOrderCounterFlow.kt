package ua.com.wl.dlp.domain.interactors.impl

/**
 * Builds a deferred suspend block. No query runs until it is invoked, and each call repeats all
 * three steps.
 */
internal fun CartInteractorImpl.decPreOrderCounterFlow(
    shopId: Int,
    offerId: Int,
    offerWeight: Float?
): suspend () -> Unit = {
    // The shop check, the offer check and the counter update are handed to the use case together
    executeSteps(
        { database.shopDao().existsScheduleById(shopId) },
        { database.preOrderDao().hasShop(offerId) },
        {
            execute(false) {
                with(cartDao) {
                    countFilteredOffers(shopId, offerId, offerWeight)
                }
            }
        }
    )
}

/** Takes one (or [offerWeight]) of the offer off the shop's cart once [shopExists] holds. */
internal suspend fun CartInteractorImpl.decPreOrderCounterEntry(
    shopId: Int,
    offerId: Int,
    offerWeight: Float?,
    shopExists: suspend () -> Boolean
) = executeSteps(shopExists, { true }, decPreOrderCounterFlow(shopId, offerId, offerWeight))
