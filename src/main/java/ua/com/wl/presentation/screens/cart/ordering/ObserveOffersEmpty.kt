/*
 * Offers observer that ignores non-empty lists; for a null or empty list it reads an id from the
 * fragment's nav controller and passes it to u with false.
 */
package ua.com.wl.presentation.screens.cart.ordering

import offers.OfferItem
import extensions.CoroutineExtensions

class ObserveOffersEmpty(
    private val fragment: OrderingFragment
) : (List<OfferItem>?) -> Unit {
    override fun invoke(offers: List<OfferItem>?) {
        // No offers left: pop the back stack
        if (offers.isNullOrEmpty()) {
            val controller = CoroutineExtensions.findNavController(fragment)
            val graphId = controller.j().J
            controller.u(graphId, false)
        }
    }
}
