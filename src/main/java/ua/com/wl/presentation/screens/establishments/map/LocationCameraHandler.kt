/*
 * Centers the map on the user when the shop list arrives null or empty and location permission is
 * granted.
 */
package ua.com.wl.presentation.screens.establishments.map

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import shops.Shop
import ua.com.wl.utils.LocationPermissions

class LocationCameraHandler(
    private val fragment: MapFragment,
    private val activity: FragmentActivity
) {

    operator fun invoke(shops: List<Shop>?) {
        if (shops.isNullOrEmpty() && LocationPermissions.hasPermissions(activity.applicationContext, LocationPermissions.LOCATION_PERMISSIONS))
            // With no stored location, firstLocationPending is set instead. With a location but
            // the my-location layer off, nothing happens.
            fragment.lastKnownLocation?.let {
                if (fragment.googleMap?.isMyLocationEnabled == true)
                    // Zooms out five levels from the current camera zoom, e.g. 15 becomes 10.
                    fragment.moveCamera(
                        LatLng(it.latitude, it.longitude),
                        fragment.googleMap!!.cameraPosition.zoom - 5F
                    )
            } ?: run { fragment.firstLocationPending = true }
    }
}
