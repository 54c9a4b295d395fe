/*
 * Handles the my-location button: it asks the fragment for a location, then centers on the stored
 * last location zoomed out five levels, or sets firstLocationPending when none is stored yet.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.view.View
import com.google.android.gms.maps.model.LatLng

class MyLocationClickHandler(private val fragment: MapFragment) {

    suspend operator fun invoke(v: View) {
        fragment.requestLocation()
        fragment.lastKnownLocation?.let {
            if (fragment.googleMap?.isMyLocationEnabled == true) {
                fragment.moveCamera(
                    LatLng(it.latitude, it.longitude),
                    fragment.googleMap!!.cameraPosition.zoom - 5F
                )
            }
        } ?: run { fragment.firstLocationPending = true }
    }
}
