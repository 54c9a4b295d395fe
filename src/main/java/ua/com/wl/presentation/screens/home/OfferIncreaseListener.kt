package ua.com.wl.presentation.screens.home

import offers.OfferItem
import androidx.lifecycle.Observer

internal class OfferIncreaseListener(
    private val homeFragment: HomeFragment
) : (OfferItem) -> Unit {
    override fun invoke(offer: OfferItem) {
        // check the shop work schedule whenever the preorder data asks for it
        homeFragment.homeViewModel?.preOrderData?.observe(
            homeFragment.viewLifecycleOwner,
            Observer { state ->
                if (state.isWorkScheduleEnabled())
                    homeFragment.checkShopWorkSchedule()
            }
        )

        val id = offer.id

        // The counter change goes through the view model. If homeViewModel is null nothing is
        // counted, but analytics below still fires for type 0 offers.
        homeFragment.homeViewModel?.incOfferPreOrderCounter(id, offer.count)
        // track the counter change in analytics
        if (offer.type == 0)
            homeFragment.analytics.trackOfferIncrease(
                id,
                offer.name.orEmpty()
            )
    }
}
