/*
 * Applies a city picked on the filter screen: it clears the stored "city_id" result, then saves
 * the id, which may be null, as the active filter.
 */
package ua.com.wl.presentation.screens.establishments.map

import navigation.clearNavigationResult

class FilterResultHandler(private val fragment: MapFragment) {

    operator fun invoke(cityId: Int?) {
        fragment.clearNavigationResult("city_id")
        fragment.viewModel?.filteredCityId = cityId
    }
}
