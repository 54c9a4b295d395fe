package ua.com.wl.presentation.screens.offers.rubrics.rubric

import offers.OfferItem
import ua.com.wl.archetype.core.android.view.activity.BaseActivity

class OfferRemovedHandler(
    private val fragment: RubricOffersFragment
) : (OfferItem) -> Unit {

    override fun invoke(offer: OfferItem) {
        (fragment.activity as BaseActivity).loading.value = true
        fragment.viewModel?.decOfferPreOrderCounter(offer.id, offer.quantity)
        // Removal is logged only when the last one leaves the cart; a null name becomes an empty string.
        if (offer.preOrderCounter == 1) {
            fragment.analytics.removeFromCart(offer.id, offer.name ?: "")
        }
    }
}
