/*
 * Decrements an offer's preorder counter through the home view model, passing the current count.
 * It reports the decrease to analytics only when the offer's type is 1.
 */
package ua.com.wl.presentation.screens.home

import offers.OfferItem

internal class OfferDecreaseListener(
    private val homeFragment: HomeFragment
) : (OfferItem) -> Unit {
    override fun invoke(offer: OfferItem) {
        val id = offer.id
        homeFragment.homeViewModel?.decOfferPreOrderCounter(id, offer.count)
        // track the counter change in analytics
        if (offer.type == 1)
            homeFragment.analytics.trackOfferDecrease(
                id,
                offer.name.orEmpty()
            )
    }
}
