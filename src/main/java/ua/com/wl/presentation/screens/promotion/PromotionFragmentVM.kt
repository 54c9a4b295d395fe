/*
 * Loads one promotion and lists the offers that take part in it, both fixed by the bundle's ids.
 * The promotion is fetched at construction and again whenever a ClickEvent is set on uiEvent.
 * During each fetch, screenState moves to Loading and then to Success or Error. The offers are a
 * separate paged flow, built once and cached in the view model's scope. Cart +/- always target the
 * bundle's shop. The forever observer added in init is removed in onCleared.
 */
package ua.com.wl.presentation.screens.promotion

import analytics.Analytics
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.pagingConfig
import data.repository.CartInteractor
import data.repository.OfferRepository
import data.repository.PromoRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import offers.OfferItem
import promotion.Promotion
import shops.Shop
import state.DeleteState
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.UserSettings
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersSource
import ui.UiEvent

/**
 * One promotion (id "promotion_id" of the bundle) with its offers in the shop "shop_id", and
 * the cart +/- of those offers. A ClickEvent on uiEvent loads the promotion again.
 */
class PromotionFragmentVM(
    extras: Bundle,
    application: Application,
    private val cartInteractor: CartInteractor,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    offerRepository: OfferRepository,
    private val promoRepository: PromoRepository,
    businessDataStore: BusinessDataStore,
    analytics: Analytics
) : StatelessFragmentViewModel(application) {

    /**
     * Bundle.getInt gives 0 when a key is missing, so a missing id reaches the calls as 0.
     */
    private val promotionId = extras.getInt("promotion_id")
    private val shopId = extras.getInt("shop_id")

    val promotion = MutableLiveData<Promotion?>()

    /** The promotion's load: Loading, Success or Error. */
    val screenState = MutableLiveData<DeleteState>(DeleteState.Loading)

    /** The offers list's loading state as the screen last reported it. */
    val pagingUiState = MutableLiveData<LoadingState?>()

    val loadingState: Flow<LoadingState?> = pagingUiState.asFlow()

    val uiEvent = MutableLiveData<UiEvent>()

    val userSettings: LiveData<UserSettings> =
        businessDataStore.businessInfoFlow().asLiveData().map { UserSettings.of(it) }

    /** The offers taking part in the promotion, in its shop. */
    val offers: Flow<PagingData<OfferItem>> = offerRepository.pagedOffersFiltered(
        OffersSource.SHOP, shopId, promotionId, null, null, 1, pagingConfig()
    ).cachedIn(viewModelScope)

    /**
     * Only ClickEvent triggers a reload; any other event is ignored. LiveData delivers each value
     * that is set, so setting ClickEvent twice reloads twice.
     */
    private val reload = Observer<UiEvent> { if (it == UiEvent.ClickEvent) loadData() }

    /**
     * Registered without a lifecycle, so it stays until onCleared removes it. uiEvent has no value
     * yet, so registering triggers nothing.
     */
    init {
        uiEvent.observeForever(reload)
        loadData()
    }

    override fun loadData() {
        // Set synchronously before the launch, so a reload shows Loading at once even when a
        // previous load succeeded.
        screenState.value = DeleteState.Loading
        viewModelScope.launch {
            when (val result = promoRepository.getPromo(promotionId)) {
                is Result.Success -> {
                    // promotion is set before Success, so an observer that reacts to Success finds
                    // the data already there. On Error, the previous promotion stays.
                    promotion.value = result.data
                    screenState.value = DeleteState.Success
                }
                is Result.Error -> screenState.value = DeleteState.Error(result.error)
            }
        }
    }

    /** The promotion's shop, or null when it can't be read. */
    suspend fun getShop(): Shop? = shopsInteractor.getShop(shopId).getOrNull()

    fun incOfferPreOrderCounter(offerId: Int, limit: Float?) {
        viewModelScope.launch { cartInteractor.incrementPreOrder(shopId, offerId, limit) }
    }

    fun decOfferPreOrderCounter(offerId: Int, limit: Float?) {
        viewModelScope.launch { cartInteractor.decrementPreOrder(shopId, offerId, limit) }
    }

    /**
     * The observer added in init is tied to no lifecycle, so only this removal detaches it.
     */
    override fun onCleared() {
        uiEvent.removeObserver(reload)
        super.onCleared()
    }
}
