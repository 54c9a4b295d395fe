/*
 * Opens the details screen for the shop whose marker is selected, passing selectedMarkerId
 * converted to Int as the shop id. Does nothing when no marker is selected.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.view.View
import io.uployal.juicebar.R
import navigation.findNavController
import ua.com.wl.presentation.screens.establishments.ShopFragmentArgs

class ShopDetailsClickHandler(private val fragment: MapFragment) {
    suspend operator fun invoke(v: View) = fragment.selectedMarkerId?.let { id ->
        fragment.findNavController(R.id.establishmentsFragment)?.navigate(
            ShopFragmentArgs(id.toInt())
        )
    }
}
