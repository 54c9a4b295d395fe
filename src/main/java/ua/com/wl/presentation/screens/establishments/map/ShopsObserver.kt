/*
 * Turns each shop list update into map markers. Every shop with a usable position becomes a marker
 * with the default icon, paired with its shop id. The whole list goes to MarkersUpdateHandler,
 * which replaces what is on the map.
 */
package ua.com.wl.presentation.screens.establishments.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.Pair
import model.Shop

class ShopsObserver(private val fragment: MapFragment) {

    operator fun invoke(shops: List<Shop>) {
        MarkersUpdateHandler(fragment)
            .invoke(
                ArrayList<Pair<Int, MarkerOptions>>().apply {
                    // Shops keep their list order. A shop is skipped when its location, latitude
                    // or longitude is null.
                    shops.indices.forEach { i ->
                        shops[i].also { shop ->
                            shop.location?.let { location ->
                                location.latitude?.let { latitude ->
                                    location.longitude?.let { longitude ->
                                        try {
                                            // Any exception while converting the coordinates or
                                            // building the LatLng drops only that shop and does
                                            // not abort the whole update.
                                            LatLng(latitude.toDouble(), longitude.toDouble())
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                }
                            }.let { latLng ->
                                if (latLng != null) {
                                    // The shop id travels with the options so MarkersUpdateHandler
                                    // can set it as the marker's tag.
                                    add(
                                        Pair(
                                            shop.id,
                                            MarkerOptions()
                                                .icon(
                                                    fragment.markerIconDefault
                                                )
                                                .position(latLng)
                                        )
                                    )
                                }
                            }
                        }
                    }
                })
    }
}
