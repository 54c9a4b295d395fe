package ua.com.wl.presentation.screens.home

import offers.OfferItem
import androidx.lifecycle.Observer

internal class OfferIncreaseListener(
    private val homeFragment: HomeFragment
) : (OfferItem) -> Unit {
    override fun invoke(offer: OfferItem) {
        // check the shop work schedule whenever the preorder data asks for it
        homeFragment.viewModel?.settings?.removeObservers(homeFragment.viewLifecycleOwner)
        homeFragment.viewModel?.settings?.observe(
            homeFragment.viewLifecycleOwner,
            Observer { state ->
                if (state.isScheduleWarningEnabled())
                    homeFragment.checkShopWorkSchedule()
            }
        )

        val id = offer.id

        // The counter change goes through the view model. If viewModel is null nothing is
        // counted, but analytics below still fires for an offer not yet in the cart.
        homeFragment.viewModel?.updateCart(offer, 1)
        // track the counter change in analytics
        if (offer.preOrderCounter == 0)
            homeFragment.analytics?.addToCart(
                id,
                offer.name.orEmpty()
            )
    }
}
