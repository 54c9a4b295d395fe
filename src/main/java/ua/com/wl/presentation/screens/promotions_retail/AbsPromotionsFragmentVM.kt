package ua.com.wl.presentation.screens.promotions_retail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.defaultPagingConfig
import data.repository.PromoRepository
import model.BookingInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.repository.ShopsInteractor
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import promotion.Promotion
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.presentation.screens.promotions_retail.filter_retail.PromotionsRetailFilter
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.FlowUtils

abstract class AbsPromotionsFragmentVM protected constructor() :
    StatelessFragmentViewModel(null) {

    lateinit var promotionsRepository: PromoRepository

    /** Set with the repository by the screen's view-model factory. */
    lateinit var shopsInteractor: ShopsInteractor
    lateinit var configurator: Configurator

    /** The overall type the screen lists (its "promo_overall_type" argument), or null for every type. */
    var overallType: PromoOverallType? = null

    /** The promotion pages the screen lists: an empty page, then the current filter's pages. */
    val pagingDataFlow = MutableStateFlow(PagingData.empty<Promotion>())

    /** The list's loading state for the layout's stubs; it stays Initial, as nothing is loaded. */
    val loadingState = MutableStateFlow<LoadingState>(LoadingState.Initial)

    suspend fun fetchCurrentShop(): BookingInfo? =
        shopsInteractor.getBookingInfo(configurator.isShopChainSupported, configurator.isPendingShopAllowed).getOrNull()

    /**
     * Final, so subclasses cannot override it and skip starting shop observation after the base
     * setup.
     */
    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        observeShopUpdates()
    }

    private fun observeShopUpdates() {
        viewModelScope.launch(AppDispatchers.io) {
            shopsInteractor.shopUpdates(configurator.isShopChainSupported, configurator.isPendingShopAllowed)
                .collect { withContext(AppDispatchers.main) { onShopUpdated(it) } }
        }
    }

    private fun onShopUpdated(shop: BookingInfo?) {
        onShopIdChanged(shop?.shopId)
    }

    open fun onShopIdChanged(shopId: Int?) {
        applyFilter(PromotionsRetailFilter(shopId = shopId))
    }

    // region apply filter
    private var filterJob: Job? = null

    /** The filter last applied; the filter screen opens with it. */
    var filter: PromotionsRetailFilter? = null
        private set

    fun applyFilter(filter: PromotionsRetailFilter) {
        this.filter = filter
        // Cancel any earlier filter job first, so work for an older filter cannot outlive the
        // newer one.
        val filterJob = this.filterJob
        if (filterJob != null) filterJob.cancel()
        this.filterJob = viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            emitShopPromotions(pagingDataFlow as FlowCollector<Any?>, filter)
        }
    }
    //endregion

    // Emits the empty page first, then the shop's promotions when a shop is set.
    private suspend fun emitShopPromotions(
        collector: FlowCollector<Any?>,
        filter: PromotionsRetailFilter,
    ) {
        val shopId = filter.shopId
        // Without a shop id nothing is requested from the repository; only the empty page is
        // emitted.
        val promotions: Flow<Any?> = if (shopId == null) {
            FlowUtils.emptyPagingDataFlow<Any>()
        } else {
            // flattenConcat starts the repository flow only after the empty page flow completes,
            // so the empty page always comes before the new shop's pages; cachedIn keeps loaded
            // pages in the current filter job's scope across re-collection.
            flowOf(
                FlowUtils.emptyPagingDataFlow(),
                promotionsRepository!!
                    .pagedPromos(
                        PromoSource.SHOP,
                        shopId,
                        null,
                        null,
                        null,
                        filter.overallType,
                        filter.promoOrderBy,
                        -1,
                        1,
                        defaultPagingConfig(),
                    )
                    .cachedIn(CoroutineScope(currentCoroutineContext())),
            ).flattenConcat()
        }
        collector.emitAll(promotions)
    }
}
