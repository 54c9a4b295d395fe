/*
 * Backs offer search within one shop. searchQuery drives a paged offer flow and is also exposed as
 * LiveData. Queries shorter than three characters give an empty flow, and flatMapLatest drops the
 * earlier query's paging as each new query arrives. Changes to the pre-order counter and the shop
 * lookup go through the injected interactors, using the shopId taken from the extras.
 */
package ua.com.wl.presentation.screens.offers.search

import android.app.Application
import android.os.Bundle
import analytics.Analytics
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import common.pagingConfig
import offers.OfferItem
import data.repository.CartInteractor
import data.repository.OfferRepository
import data.repository.ShopsInteractor
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.utils.FlowUtils

class SearchOffersFragmentVM(
    extras: Bundle,
    application: Application,
    private val offersInteractor: OfferRepository,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val analytics: Analytics,
) : StatelessFragmentViewModel(application) {

    val searchQuery = MutableStateFlow<String?>(null)
    val searchQueryData = searchQuery.asLiveData(viewModelContext())

    /**
     * getInt returns 0 when the key is missing, and offersFlow sends 0 to the repository as null.
     */
    val shopId = extras.getInt("shop_id")

    val searchResultsState = MutableStateFlow(LoadingState.initial)

    val offersFlow = searchQuery.flatMapLatest { query ->
        if ((query?.length ?: 0) >= 3) {
            query?.let { analytics.search(query) }
            // cachedIn uses the collecting coroutine's scope, so the cached pages last only as
            // long as this query's branch.
            offersInteractor.pagedOffersFiltered(
                OffersSource.SHOP,
                if (shopId == 0) null else shopId,
                null, null, query, 1,
                pagingConfig()
            ).cachedIn(CoroutineScope(currentCoroutineContext()))
        } else FlowUtils.empty<PagingData<OfferItem>>()
    }

    fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        // Runs in viewModelScope, so the cart update does not depend on the fragment's view.
        viewModelScope.launch {
            cartInteractor.incrementPreOrder(shopId, offerId, offerWeight)
        }
    }

    fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            cartInteractor.decrementPreOrder(shopId, offerId, offerWeight)
        }
    }

    /**
     * getOrThrow passes a failed lookup to the caller as an exception.
     */
    suspend fun fetchShop() = shopsInteractor.getShop(shopId).getOrThrow()
}
