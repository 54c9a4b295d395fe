/*
 * Toggles the home overlay: VISIBLE while active, GONE otherwise, and does nothing when the
 * binding is null.
 */
package ua.com.wl.presentation.screens.home

import android.view.View

internal class LoadingVisibilityListener(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        homeFragment.binding?.overlay?.visibility = if (isActive) View.VISIBLE else View.GONE
    }
}
