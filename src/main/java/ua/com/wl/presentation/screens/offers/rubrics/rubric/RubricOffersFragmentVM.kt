/*
 * Backs a screen listing one rubric's offers in one shop, with shop_id and rubric_id read from the
 * extras bundle. Paging data merges two flows: refresh signals, each emitting an empty page, and
 * offer pages reloaded through flatMapLatest whenever the saved is_db_cache_preferred flag
 * changes. The flag is seeded in init before pagingDataFlow observes it. The shop lookup and the
 * cart pre-order counters go to the shops and cart interactors, keyed by the same shopId.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.pagingConfig
import data.repository.CartInteractor
import data.repository.OfferRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import shops.Shop
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatefulFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.scopeIO
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig

class RubricOffersFragmentVM(
    extras: Bundle,
    stateHandle: SavedStateHandle,
    application: Application,
    offersInteractor: OfferRepository,
    val cartInteractor: CartInteractor,
    val shopsInteractor: ShopsInteractor,
    businessDataStore: BusinessDataStore
) : StatefulFragmentViewModel(application, stateHandle) {

    init {
        // The cache preference starts as false unless already stored in the saved state
        if (!savedStateHandle.contains("is_db_cache_preferred")) {
            // Seeding the key gives the saved-state LiveData observed by pagingDataFlow a value to
            // emit, so the first offer load starts on a fresh screen.
            savedStateHandle.set("is_db_cache_preferred", false)
        }
    }

    val storeLiveData = businessDataStore.businessData()
        .asLiveData(scopeIO)

    val cachePreferredState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    val shopId = extras.getInt("shop_id")

    val rubricId = extras.getInt("rubric_id")

    /**
     * CONFLATED keeps only the latest pending signal, so rapid refreshes collapse into one
     * empty-page emission.
     */
    val refreshChannel = Channel<Unit>(Channel.CONFLATED)

    val stateFlow = MutableStateFlow<LoadingState>(LoadingState.Initial)

    // Each refresh signal clears the list with empty paging data
    @ExperimentalCoroutinesApi
    @FlowPreview
    val pagingDataFlow = flowOf(
        refreshChannel.receiveAsFlow().map { PagingData.empty() },
        savedStateHandle.getLiveData<Boolean>("is_db_cache_preferred").asFlow().flatMapLatest { isCachePreferred ->
            offersInteractor.pagedOffersSorted(
                OffersSource.SHOP,
                rubricId,
                shopId,
                1, pagingConfig().pageSize,
                CacheConfig(
                    isCachePreferred
                ),
                pagingConfig()
            ).cachedIn(CoroutineScope(currentCoroutineContext()))
        }
    ).flattenMerge()

    /**
     * A failed lookup is rethrown by getOrThrow, so callers must handle the exception.
     */
    suspend fun fetchShop(): Shop? = shopsInteractor.getShop(shopId).getOrThrow()

    /**
     * Runs in viewModelScope and returns at once, so the increment is cancelled if the ViewModel
     * is cleared before it finishes.
     */
    fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            cartInteractor.incrementPreOrder(shopId, offerId, offerWeight)
        }
    }

    /**
     * Mirrors incOfferPreOrderCounter for the same shop, passing the possibly null weight through
     * unchanged.
     */
    fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            cartInteractor.decrementPreOrder(shopId, offerId, offerWeight)
        }
    }

}
