/*
 * Handles a cash-back tap on home: the retail template opens overall promotions with the CASH_BACK
 * argument, and any other template opens the plain promotions destination; nothing happens when
 * the nav controller lookup returns null.
 */
package ua.com.wl.presentation.screens.home

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import io.uployal.juicebar.R
import navigation.findNavController
import ua.com.wl.data.properties.Template

internal class HomeFragmentCashBackClick(
    private val fragment: HomeFragment,
) {

    suspend operator fun invoke(view: View) {
        findNavController(fragment, R.id.homeFragment)?.navigate(
            if (fragment.configurator.template == Template.RETAIL) {
                HomeFragmentDirections.ToOverallPromotions("CASH_BACK")
            } else {
                ActionOnlyNavDirections(R.id.promotions)
            }
        )
    }
}
