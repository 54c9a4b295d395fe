/*
 * Builds a paged list of shops for the current city and search query. Cities come from the
 * interactor's city stream, which onCreate observes. Each one passes through a delegated property
 * that forwards only changed values into a state flow, and pagingData restarts its query flow
 * whenever that flow changes. Until onCreate delivers a city, the city state stays null and
 * pagingData yields only the initial paging flow.
 */
package ua.com.wl.presentation.screens.establishments.shops

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import data.repository.ShopsInteractor
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.FlowUtils
import common.defaultPagingConfig

class ShopsFragmentVM (
    application: Application,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    // data
    private val queryState = MutableStateFlow<String?>(null)
    /**
     * Null means no city has arrived yet. -1 means a city was received but shops should not be
     * filtered by it.
     */
    private val cityIdState = MutableStateFlow<Int?>(null)
    private val filterState = MutableStateFlow<LoadingState>(LoadingState.Idle)

    // utils
    private var cityUpdateJob : Job? = null

    /**
     * This delegate backs filteredCityId. A new value cancels the pending update job before
     * launching another, so when assignments arrive close together the last one is the one written
     * to cityIdState.
     */
    private inner class CityIdProperty : ObservableProperty<Int?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            // afterChange runs on every assignment, so repeated values are dropped here; assigning
            // 5 twice launches only one job.
            if (newValue != oldValue) {
                cityUpdateJob?.cancel()
                cityUpdateJob = viewModelScope.launch(AppDispatchers.background) {
                    cityIdState.value = newValue
                }
            }
        }
    }

    private val cityIdProperty = CityIdProperty()
    private var filteredCityId by cityIdProperty


    // flows
    val pagingData = cityIdState.flatMapLatest { cityId ->
        queryState
                // consecutive non-null queries count as equal, only changes to or from null pass
                .distinctUntilChanged { old, new -> new != null && old != null }
                .flatMapLatest { query ->
                    if (cityId == null) FlowUtils.initialPagingFlow()
                    else {
                        // -1 stands for "no city filter"
                        val cid = if (cityId != -1) cityId else null
                        val archived = configurator.isPendingShopAllowed
                        val pagingConfig = defaultPagingConfig()
                        // the initial flow is emitted before the loaded shops
                        flowOf(
                                FlowUtils.initialPagingFlow(),
                                shopsInteractor.getShops(cid, fetchCurrentChainId(), "distance,-id", null, query, archived, true, pagingConfig)
                                        .cachedIn(CoroutineScope(currentCoroutineContext()))
                        ).flattenConcat()
                    }
                }
    }

    // init
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // collectLatest drops the handling of an earlier city when a newer one arrives. A null
        // city becomes a null id, which returns pagingData to the initial paging flow.
        viewModelScope.launch(AppDispatchers.background) {
            shopsInteractor.observeCity().collectLatest { city ->
                filteredCityId = city?.id
            }
        }
    }

    // utils

    private suspend fun fetchCurrentChainId(): Int? {
        // The chain id is null, and getCurrentChain is not called, when chains are unsupported. It
        // is also null when the lookup has no data.
        return if (!configurator.isShopChainSupported) null else shopsInteractor.getCurrentChain().dataOrNull()?.id
    }
}
