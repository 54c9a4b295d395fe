package ua.com.wl.presentation.screens.promotions

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.defaultPagingConfig
import data.repository.PromoRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import promotion.Promotion
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.PromoSource

/**
 * The promotions list screen's view model, built by the dependency graph from the configuration,
 * the shops and the promotions.
 */
class PromotionsFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val promoRepository: PromoRepository
) : StatelessFragmentViewModel(application) {

    /** The filter chosen on the filter screen: the promotion type, or every type. */
    val filter = MutableStateFlow(PromotionsFilter())

    /** The current shop's promotions of the filter's type (all promotions while no shop is chosen), paged, all pages from the first. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val promotions: Flow<PagingData<Promotion>> = shopsInteractor.observeCurrentShop()
        .map { it?.shopId }
        .distinctUntilChanged()
        .combine(filter) { shopId, filter -> shopId to filter.type }
        .distinctUntilChanged()
        .flatMapLatest { (shopId, type) ->
            promoRepository.pagedPromos(
                if (shopId != null) PromoSource.SHOP else PromoSource.ALL,
                shopId, type, null, null, null, null, -1, 1, defaultPagingConfig()
            )
        }
        .cachedIn(viewModelScope)

    /** The current shop's id, or null while none is chosen. */
    suspend fun currentShopId(): Int? = shopsInteractor.observeCurrentShop().first()?.shopId
}
