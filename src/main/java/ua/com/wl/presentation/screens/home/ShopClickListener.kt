/*
 * Opens the news feed from the home destination with feedType set to "shop". It does nothing when
 * no navigation controller is found.
 */
package ua.com.wl.presentation.screens.home

import android.view.View
import io.uployal.juicebar.R
import navigation.findNavController

internal class ShopClickListener(
    private val homeFragment: HomeFragment
) : suspend (View) -> Unit {
    override suspend fun invoke(view: View) {
        findNavController(
            homeFragment,
            R.id.homeFragment
        )?.navigate(
            HomeFragmentDirections.ToNewsFeed(
                feedType = "shop"
            )
        )
    }
}
