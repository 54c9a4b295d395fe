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
import kotlinx.coroutines.flow.distinctUntilChanged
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

    /** The current shop's promotions (all promotions while no shop is chosen), paged, all pages from the first. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val promotions: Flow<PagingData<Promotion>> = shopsInteractor.observeCurrentShop()
        .map { it?.shopId }
        .distinctUntilChanged()
        .flatMapLatest { shopId ->
            promoRepository.pagedPromos(
                if (shopId != null) PromoSource.SHOP else PromoSource.ALL,
                shopId, null, null, null, null, null, -1, 1, defaultPagingConfig()
            )
        }
        .cachedIn(viewModelScope)
}
