/*
 * Records each new device location on the fragment and pushes it into the view model's
 * userLocation, when both of those exist.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.location.Location
import ua.com.wl.core.extensions.lifecycle.update

class LocationUpdateHandler(private val fragment: MapFragment) {

    operator fun invoke(location: Location) {
        fragment.lastKnownLocation = location
        fragment.viewModel?.userLocation?.update(location)
    }
}
