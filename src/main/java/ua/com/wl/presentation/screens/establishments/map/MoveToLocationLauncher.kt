/*
 * Observes the view model's shop list for the fragment's lifecycle and runs a new
 * LocationCameraHandler on each emission, so an empty result can recenter the map on the user.
 */
package ua.com.wl.presentation.screens.establishments.map

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

class MoveToLocationLauncher(
    private val fragment: MapFragment,
    private val activity: FragmentActivity
) {

    suspend operator fun invoke(lifecycleScope: CoroutineScope) {
        fragment.viewModel?.shops?.observe(
            fragment,
            Observer { shops -> LocationCameraHandler(fragment, activity)(shops) }
        )
    }
}
