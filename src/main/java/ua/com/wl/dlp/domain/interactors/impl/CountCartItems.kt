/*
 * Counts cart lines, not summed quantities; each line counts once.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.OfferItem

internal fun countCartItems(cart: List<OfferItem>): Int {
    return cart.size
}
