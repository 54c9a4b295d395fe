/*
 * Replaces the map's markers with the given shop markers plus a user-position marker, then moves
 * the camera. Shop markers are tagged with their shop id and kept in the fragment's markers list,
 * which the camera step reads. The camera step alternates on cameraUpdatePending: a call that
 * finds it false fits all markers and sets it, and the next call clears it and jumps to
 * pendingCameraPosition if one is stored.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.content.res.Resources
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.Pair
import ua.com.wl.utils.LocationPermissions

class MarkersUpdateHandler(
    private val fragment: MapFragment
) {

    operator fun invoke(markers: List<Pair<Int, MarkerOptions>>) {
        val todelete = fragment.markers
        fragment.googleMap?.run {
            // Without a context, no marker is removed or added, but the camera step below still
            // runs on the existing list.
            fragment.context?.let { activity ->

                todelete.forEach { it.remove() }

                // Old markers leave both the map and the list before new ones are added, so stale
                // positions don't widen the bounds computed below.
                todelete.clear()

                markers.forEach { option ->
                    addMarker(
                        option.second
                    )?.also { it.tag = option.first }
                        ?.let { fragment.markers.add(it) }
                }
                if (LocationPermissions.hasPermissions(activity.applicationContext, LocationPermissions.LOCATION_PERMISSIONS)) {
                    fragment.lastKnownLocation?.let { location ->
                        if (fragment.googleMap?.isMyLocationEnabled == true)
                            // The user marker is tagged 0 rather than a shop id. It is added only
                            // with a known location, granted permission and the my-location layer
                            // on.
                            addMarker(
                                MarkerOptions()
                                    .position(LatLng(location.latitude, location.longitude))
                            )?.also { it.tag = 0 }
                                ?.let { fragment.markers.add(it) }

                    }
                }
            }
        }

        fragment.googleMap?.let { googleMap ->
            if (fragment.markers.isNotEmpty()) {
                if (fragment.cameraUpdatePending) {
                    fragment.cameraUpdatePending = false
                    fragment.pendingCameraPosition?.let { pendingCameraPosition ->
                        fragment.moveCamera(
                            pendingCameraPosition.first,
                            pendingCameraPosition.second.toFloat()
                        )
                    }
                } else {
                    // Converts 35 density-independent pixels to screen pixels, e.g. 105 px at
                    // density 3.0.
                    val padding = (35 * Resources.getSystem().displayMetrics.density).toInt()

                    val bounds = if (fragment.markers.isNotEmpty()) {
                        var west = Double.NaN
                        var east = Double.NaN
                        var north = Double.NEGATIVE_INFINITY
                        var south = Double.POSITIVE_INFINITY

                        for (marker in fragment.markers) {
                            val point = marker.position

                            south = minOf(south, point.latitude)
                            north = maxOf(north, point.latitude)

                            val lng = point.longitude
                            // The first marker sets both edges. Later longitudes widen the range
                            // the shorter way around the globe.
                            if (west.isNaN()) {
                                west = lng
                                east = lng
                            } else {
                                // When west > east the range crosses the antimeridian, so a point
                                // is inside if lng ≥ west or lng ≤ east.
                                if (
                                     if (west <= east)
                                         west <= lng && lng <= east
                                     else
                                         west <= lng || lng <= east
                                     ) {
                                     // no need to extend
                                 } else if (
                                     ((west - lng) + 360) % 360 <
                                     ((lng - east) + 360) % 360
                                 ) {
                                     west = lng
                                 } else {
                                     // Example: west 170, east 175, lng -178 gives a westward cost
                                     // of 348 and an eastward cost of 7, so east becomes -178 and
                                     // the bounds cross the antimeridian.
                                     east = lng
                                 }
                            }
                        }

                        check(!west.isNaN()) { "no included points" }

                        LatLngBounds(
                            LatLng(south, west), LatLng(north, east)
                        )
                    } else null

                    val cameraUpdate = bounds?.let { CameraUpdateFactory.newLatLngBounds(it, padding) }
                    cameraUpdate?.let { googleMap.animateCamera(it, null) }
                    // Setting the flag makes the next call take the pending-position branch. That
                    // call moves the camera only if pendingCameraPosition is stored.
                    fragment.cameraUpdatePending = true
                }
            }
        }
    }
}
