/*
 * Navigates from home to the promotions destination with an empty Bundle on tap, and does nothing
 * when the nav controller lookup yields null.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View
import io.uployal.juicebar.R
import navigation.findNavController

private class HomeFragmentPromotionsClick(
    private val fragment: HomeFragment,
) {

    suspend operator fun invoke(view: View) {
        findNavController(fragment, R.id.homeFragment)?.navigate(
            R.id.promotions,
            Bundle()
        )
    }
}
