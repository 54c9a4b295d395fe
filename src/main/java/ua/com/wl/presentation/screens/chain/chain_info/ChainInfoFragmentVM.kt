/*
 * Holds the chain screen's state, built from the chain id and rubric name in the extras bundle.
 * The chain itself is exposed as LiveData, and pagingData is a paged shop query driven by
 * locationFlow, which the fragment fills. Results are sorted by distance, then by descending id.
 */
package ua.com.wl.presentation.screens.chain.chain_info

import a7.CoroutineExtensions
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import shops.Shop
import data.repository.ShopsInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.archetype.mvvm.view.fragment.StatefulFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.ViewModelScopes
import ua.com.wl.data.properties.Configurator

class ChainInfoFragmentVM @Inject constructor(
    extras: Bundle,
    stateHandle: SavedStateHandle,
    application: Application,
    val configurator: Configurator,
    shopsInteractor: ShopsInteractor,
) : StatefulFragmentViewModel(application, stateHandle) {

    /**
     * getInt gives 0 when "chain_id" is missing.
     */
    val chainId: Int = extras.getInt("chain_id")
    val rubricName: String? = extras.getString("rubric_name")

    val locationFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    val chainShops = shopsInteractor.getChain(chainId)
        .asLiveData(ViewModelScopes.scope(this))

    // Once a location is known, later location updates do not reload the list.
    val pagingData: Flow<PagingData<Shop>> = locationFlow.distinctUntilChanged { a, b ->
        a != null && b != null
    }.flatMapLatest { location: String? ->
        val pagingConfig = CoroutineExtensions.pagingConfig()
        // locationFlow starts at null, so shops first load without a location. The first real
        // location counts as a change, and flatMapLatest then drops that query for a new one.
        // cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them
        // instead of reloading.
        shopsInteractor.getShops(
            chainId = chainId,
            sort = "distance,-id",
            location = location,
            isPendingAllowed = configurator.isPendingShopAllowed,
            isChainSupported = configurator.isShopChainSupported,
            config = pagingConfig
        ).cachedIn(viewModelScope)
    }
}
