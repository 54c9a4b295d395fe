/*
 * Navigates from home to the coupons destination with no arguments on tap, and does nothing when
 * the nav controller lookup yields null.
 */
package ua.com.wl.presentation.screens.home

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import io.uployal.juicebar.R
import navigation.findNavController

private class HomeFragmentCouponsClick(
    private val fragment: HomeFragment,
) {

    suspend operator fun invoke(view: View) {
        findNavController(fragment, R.id.homeFragment)?.navigate(
            ActionOnlyNavDirections(R.id.coupons)
        )
    }
}
