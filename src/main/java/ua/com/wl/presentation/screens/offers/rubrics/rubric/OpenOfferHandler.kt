/*
 * Opens the offer detail screen for a tapped offer through the rubrics destination's navigation
 * controller. It passes the offer and shop ids and enables cart and pre-order on that screen.
 * Nothing happens when no controller is found.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import android.os.Bundle
import io.uployal.juicebar.R
import navigation.findNavController
import offers.OfferItem

class OpenOfferHandler(
    private val fragment: RubricOffersFragment
) : (OfferItem) -> Unit {

    override fun invoke(offer: OfferItem) {
        findNavController(fragment, R.id.rubricsFragment)?.navigate(
            R.id.offer,
            Bundle().apply {
                putInt("offer_id", offer.id)
                putInt("shop_id", fragment.shopId)
                putBoolean("is_cart_enabled", true)
                putBoolean("is_pre_order_allowed", true)
            }
        )
    }
}
