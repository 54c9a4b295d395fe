package ua.com.wl.presentation.screens.offers.search

import android.view.View
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView

// kind 0 clears the search query of a SearchOffersFragment, any other kind reselects the navigation item
class SwitchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (kind) {
            // An empty query is under the 3-character minimum, so the results become empty.
            0 -> (target as SearchOffersFragment).viewModel?.searchQuery?.value = ""
            else -> {
                // Throws ClassCastException if target does not match kind.
                val navigationView = target as CurvedBottomNavigationView
                navigationView.selectedItemId = navigationView.selectedItemId
            }
        }
    }

}
