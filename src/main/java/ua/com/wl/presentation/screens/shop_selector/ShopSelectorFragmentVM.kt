package ua.com.wl.presentation.screens.shop_selector

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.defaultPagingConfig
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import shops.Shop
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/**
 * The shops of the native city (and current chain, when chains are supported) to choose the
 * current shop from, nearest first when [location] is known, filtered by [searchQuery].
 */
class ShopSelectorFragmentVM(
    application: Application,
    val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    /** "latitude;longitude" of the device, set before the list is loaded; null when unknown. */
    var location: String? = null

    val searchQuery = MutableStateFlow<String?>(null)

    val pagingUiState = MutableStateFlow<LoadingState>(LoadingState.Initial)

    val pagingData: Flow<PagingData<Shop>> = searchQuery.flatMapLatest { query ->
        shopsInteractor.getShops(
            cityId = shopsInteractor.getCurrentCity().getOrNull()?.id,
            chainId = if (configurator.isShopChainSupported) shopsInteractor.getCurrentChain().getOrNull()?.id else null,
            sort = "distance,-id",
            location = location,
            query = query,
            isPendingAllowed = configurator.isPendingShopAllowed,
            isChainSupported = configurator.isShopChainSupported,
            config = defaultPagingConfig(),
        )
    }.cachedIn(viewModelScope)

    /** Fetches the shop and makes it the current one. */
    suspend fun selectShop(shopId: Int) {
        shopsInteractor.fetchShop(shopId, configurator.isShopChainSupported, configurator.isPendingShopAllowed)
    }
}
