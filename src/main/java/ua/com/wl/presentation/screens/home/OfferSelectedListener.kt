/*
 * Forwards a selected offer to the fragment's attachOfferSelected. The call is launched in
 * fragmentScope, so this plain callback returns at once.
 */
package ua.com.wl.presentation.screens.home

import offers.OfferItem
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.lifecycle.fragmentScope

internal class OfferSelectedListener(
    private val homeFragment: HomeFragment
) : (OfferItem) -> Unit {
    override fun invoke(offer: OfferItem) {
        homeFragment.fragmentScope().launch {
            homeFragment.attachOfferSelected(offer)
        }
    }
}
