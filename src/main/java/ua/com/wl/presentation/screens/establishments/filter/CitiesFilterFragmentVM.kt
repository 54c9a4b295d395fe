/*
 * Builds the paged city list for the filter screen. Each loaded city is wrapped with a flag that
 * is true when its id equals the "city_id" extra. An "all cities" entry with id -1 is prepended,
 * and the flow is cached in viewModelScope so collectors reuse the loaded pages.
 */
package ua.com.wl.presentation.screens.establishments.filter

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map as pagingMap

import io.uployal.juicebar.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import common.defaultPagingConfig

import data.repository.ShopsInteractor

import state.LoadingState

import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

class CitiesFilterFragmentVM(
    extras: Bundle,
    application: Application,
    shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    val cities = MutableStateFlow<LoadingState>(LoadingState.Initial)
    /**
     * Bundle.getInt returns 0 when "city_id" is absent, so no row is flagged unless a city has id
     * 0. For example, city_id 5 flags only city 5, and -1 flags the header.
     */
    val pagingData = shopsInteractor
        .getCities(false, 1, defaultPagingConfig())
        .map { it.pagingMap { city ->
            CityFilterWrapper(city.id, city.name.orEmpty(), city.id == extras.getInt("city_id"))
        } }
        .map {
            // Header entry for all cities
            it.insertHeaderItem(
                item = CityFilterWrapper(-1,
                    appContext.getString(R.string.ALL_CITIES),
                    -1 == extras.getInt("city_id"))
            )
        }
        .cachedIn(viewModelScope)
}
