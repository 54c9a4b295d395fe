/*
 * Opens the filter screen from the map and hands it the view model's current city filter under the
 * "city_id" key.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.os.Bundle
import android.view.View
import io.uployal.juicebar.R
import navigation.findNavController

class FilterClickHandler(private val fragment: MapFragment) {

    suspend operator fun invoke(v: View) {
        val navController = fragment.findNavController(R.id.establishmentsFragment)
        // Nothing happens when no navigation controller is found for the establishments fragment.
        navController?.navigate(
            R.id.filter,
            Bundle().apply {
                // -1 when no city is selected
                putInt("city_id", fragment.viewModel?.filteredCityId ?: -1)
            }
        )
    }
}
