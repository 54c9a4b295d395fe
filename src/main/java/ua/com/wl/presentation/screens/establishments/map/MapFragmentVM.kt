/*
 * Keeps the shop list and the selected shop for a map screen, driven by a city filter. onCreate
 * feeds the interactor's city stream into filteredCityId. Each accepted change to that property
 * cancels the running load and starts a new one. A load refreshes the shops and then streams them
 * into the shops LiveData, holding a mutex. A null city falls back to the current city, or clears
 * the list if there is none, and -1 loads without a city filter.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.app.Application
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.defaultPagingConfig
import data.repository.ShopsInteractor
import shops.Shop
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers

class MapFragmentVM(
    application: Application,
    val configurator: Configurator,
    val shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    /**
     * Lets only one refresh-and-collect run at a time, so a new load waits until the cancelled one
     * releases the lock.
     */
    private val mutex: Mutex = Mutex()

    val userLocation: MutableLiveData<Location> = MutableLiveData()

    var filteredCityId: Int? by FilteredCityObserver()
    val selectedShop: MutableLiveData<Shop?> = MutableLiveData()

    val shops: MutableLiveData<List<Shop>?> = MutableLiveData()

    /**
     * The current load, cancelled and replaced on every accepted city change.
     */
    private var fetchJob: Job? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch(AppDispatchers.io) {
            shopsInteractor.observeCity().collect {
                this@MapFragmentVM.filteredCityId = it?.id
            }
        }
    }

    /**
     * Searches only the loaded list, so an id missing from it, or no list at all, also selects
     * null.
     */
    fun selectShop(id: Int?) {
        selectedShop.updateValue(
            if (id != null) shops.value?.firstOrNull { it.id == id } else {
                null
            }
        )
    }

    private suspend fun fetchCurrentChainId(): Int? =
        if (configurator.isShopChainSupported) {
            // A failed booking-info lookup gives null, so the shops load without a chain filter.
            shopsInteractor.getBookingInfo().getOrNull()?.chainId
        } else {
            null
        }

    private fun clearShops() {
        selectedShop.updateValue(null)
        shops.updateValue(null)
    }

    private suspend fun updateShops(cityId: Int?) {
        shopsInteractor.updateShops(
            cityId = cityId,
            chainId = fetchCurrentChainId(),
            pendingState = configurator.isPendingShopAllowed,
            isUpdatingOnNoData = true,
            pagingState = defaultPagingConfig(),
        )
    }

    private suspend fun collectShops(cityId: Int?) {
        shopsInteractor.getShops(
            cityId = cityId,
            chainId = fetchCurrentChainId(),
            pendingState = configurator.isPendingShopAllowed,
        )
            .onCompletion { selectedShop.updateValue(null) }
            .collect {
                shops.updateValue(it)
            }
    }

    /**
     * The lock is held until collection ends or the job is cancelled, because collectShops
     * suspends for the whole stream.
     */
    private suspend fun getShops(cityId: Int?) {
        mutex.withLock {
            updateShops(cityId)
            collectShops(cityId)
        }
    }

    private inner class FilteredCityObserver :
        ObservableProperty<Int?>(null) {
        private var hasChanged = false

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int?,
            newValue: Int?,
        ) {
            // The first assignment always goes through, even null onto the initial null, which
            // starts the current-city lookup. After that, assigning an unchanged value is ignored.
            if (hasChanged && newValue == oldValue) return
            hasChanged = true
            fetchJob?.cancel()
            fetchJob = viewModelScope.launch(AppDispatchers.io) {
                if (newValue != null) {
                    // -1 means shops are loaded without a city filter
                    getShops(if (newValue == -1) null else newValue)
                } else {
                    val cityId = shopsInteractor.getCurrentCity().getOrNull()?.id
                    if (cityId == null) {
                        clearShops()
                    } else {
                        // This assignment runs afterChange again with the found id, which cancels
                        // this job and launches a load for that city.
                        filteredCityId = cityId
                    }
                }
            }
        }
    }

}
