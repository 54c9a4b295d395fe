/*
 * Backs the city picker with a cached paged list of cities and a selection call whose progress
 * goes into a StateFlow the screen watches. Two screen flags come from the extras with defaults. A
 * missing key means back is allowed and only_update is false. pagingUiState starts at Initial.
 */
package ua.com.wl.presentation.screens.city_selector

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import city.City
import common.defaultPagingConfig
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import state.DeleteState
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/**
 * The cities to choose the native city from, paged from the server. [selectCity] reports its
 * progress in [dialogState]: Loading, then Navigate when the city is saved or Error.
 */
class CitySelectorFragmentVM(
    extras: Bundle,
    application: Application,
    val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    consumerInteractor: ConsumerInteractor,
) : StatelessFragmentViewModel(application) {

    /**
     * Defaults to true when the key is absent.
     */
    val navBackSupported: Boolean = extras.getBoolean("nav_back_supported", true)
    val onlyUpdate: Boolean = extras.getBoolean("only_update", false)

    val pagingUiState = MutableStateFlow<LoadingState>(LoadingState.Initial)

    val dialogState = MutableStateFlow<DeleteState>(DeleteState.Idle)

    /**
     * The first two arguments are fixed here. cachedIn keeps the loaded pages across collector
     * changes for as long as viewModelScope lives.
     */
    val pagingData: Flow<PagingData<City>> =
        shopsInteractor.getCities(true, 1, defaultPagingConfig()).cachedIn(viewModelScope)

    /** Makes the city native. */
    suspend fun selectCity(cityId: Int) {
        // Set before the save, so the dialog shows progress while it runs. It stays Loading until
        // the save returns with success or error.
        dialogState.value = DeleteState.Loading
        shopsInteractor.saveNativeCity(cityId)
            .onSuccess { dialogState.value = DeleteState.Navigate(cityId) }
            .onError { dialogState.value = DeleteState.Error(it) }
    }
}
