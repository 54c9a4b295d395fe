/*
 * Shows the novelty offers of whichever shop is current and lets the user change their cart
 * counts. The list follows shopUpdates. Each new shop info switches to a fresh paged query for
 * that shop's id, and an absent one switches to an empty flow. The pages are cached in the view
 * model's scope. The counters do not read that flow: each tap looks up the current shop again
 * through its booking info and the shop record, so the cart call uses whatever shop is current at
 * that moment.
 */
package ua.com.wl.presentation.screens.offers.novelty

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.pagingConfig
import data.repository.CartInteractor
import data.repository.OfferRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import offers.OfferItem
import shops.Shop
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.utils.FlowUtils

/**
 * The novelty offers of the current shop, paged, with their cart +/-. Without a current shop the
 * list is empty and the counters change nothing.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class NoveltyOffersFragmentVM(
    application: Application,
    offersInteractor: OfferRepository,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /** The list's loading state as the screen last reported it. */
    val pagingUiState = MutableStateFlow<LoadingState?>(null)

    /**
     * flatMapLatest drops the previous shop's paging stream as soon as a new update arrives, so
     * pages of two shops never mix in one list.
     */
    val pagingDataFlow: Flow<PagingData<OfferItem>> = shopsInteractor.shopUpdates(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).flatMapLatest { info ->
        info?.let { offersInteractor.pagedOffers(OffersSource.SHOP, it.shopId, 1, pagingConfig().pageSize, pagingConfig()) }
            ?: FlowUtils.empty()
    }.cachedIn(viewModelScope)

    /** The current shop, or null when none is chosen. */
    suspend fun getCurrentShop(): Shop? = shopsInteractor.getBookingInfo(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).getOrNull()?.let { shopsInteractor.getShop(it.shopId).getOrNull() }

    /**
     * Runs asynchronously. When either the booking info or the shop cannot be read, getCurrentShop
     * gives null and the cart is left unchanged.
     */
    fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            getCurrentShop()?.let { cartInteractor.incrementPreOrder(it.id, offerId, offerWeight) }
        }
    }

    fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            getCurrentShop()?.let { cartInteractor.decrementPreOrder(it.id, offerId, offerWeight) }
        }
    }
}
