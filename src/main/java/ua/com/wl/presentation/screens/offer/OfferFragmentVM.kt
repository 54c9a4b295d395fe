package ua.com.wl.presentation.screens.offer

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import data.repository.CartInteractor
import data.repository.ConsumerInteractor
import data.repository.OfferRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.launch
import offers.OfferItem
import rank.Rank
import shops.Shop
import state.DeleteState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.UserSettings
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.NetworkStatusTracker
import ui.UiEvent

/**
 * One offer ("offer_id") as stored, in the shop "shop_id": the details are fetched from the server
 * when the screen is created and on [refresh]; +/- change the offer's count in the shop's cart.
 * An offer whose bonuses for a view are due is marked viewed, [deleteState] carrying the
 * [BonusesCollectState] of that call.
 */
class OfferFragmentVM(
    extras: Bundle,
    application: Application,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val offerRepository: OfferRepository,
    private val consumerInteractor: ConsumerInteractor,
    private val businessDataStore: BusinessDataStore,
    private val analytics: Analytics,
    val configurator: Configurator,
    networkStatusTracker: NetworkStatusTracker,
) : StatelessFragmentViewModel(application) {

    val offerId: Int = extras.getInt("offer_id")
    val shopId: Int = extras.getInt("shop_id")
    val isCartEnabled: Boolean = extras.getBoolean("is_cart_enabled")
    val isPreOrderAllowed: Boolean = extras.getBoolean("is_pre_order_allowed")

    /** The stored offer; it changes when the details are fetched or its bonuses collected. */
    val offer: LiveData<OfferItem?> = offerRepository.observeOffers(offerId).asLiveData(viewModelScope.coroutineContext)

    /** What the business turns on for this user, such as the work-schedule warning. */
    val userSettings: LiveData<UserSettings> = businessDataStore.businessInfoFlow().asLiveData().map { UserSettings.of(it) }

    /** The signed-in person's current rank, as stored. */
    val rank: LiveData<Rank?> = consumerInteractor.observeRank().asLiveData(viewModelScope.coroutineContext)

    val shop: LiveData<Shop?> = shopsInteractor.observeShop(shopId).asLiveData(viewModelScope.coroutineContext)

    /** This offer as it stands in the shop's cart; null when it is not there. */
    val cartItem = MutableLiveData<OfferItem?>()

    /** Loading, then Success or Error, for the offer's details. */
    val state = MutableLiveData<DeleteState>(DeleteState.Idle)

    /** The outcome of collecting the offer's bonuses for a view, as DeleteState.Result(BonusesCollectState). */
    val deleteState = MutableLiveData<DeleteState>()

    /** True while the cart count is being changed. */
    val processing = MutableLiveData(false)

    val isConnected: LiveData<Boolean> = networkStatusTracker.isConnected.asLiveData(viewModelScope.coroutineContext)

    val loginWithoutRegistration = MutableLiveData<Boolean?>()

    /** Set by the screen on every start. */
    val screenState = MutableLiveData<Any?>()

    @JvmField
    val uiEvents = MutableLiveData<UiEvent>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        refresh()
    }

    /** Fetches the offer's details and the shop again, and reads the offer's count in the cart. */
    fun refresh() {
        viewModelScope.launch(AppDispatchers.io) {
            state.postValue(DeleteState.Loading)
            offerRepository.getOfferDetail(offerId, shopId.takeIf { it != 0 })
                .onSuccess { details ->
                    state.postValue(DeleteState.Success)
                    analytics.viewItem(details.id, details.name.orEmpty())
                    if (details.isBonusesPerViewAvailable == true && details.isBonusesPerViewCollected != true) {
                        collectBonuses()
                    }
                }
                .onError { state.postValue(DeleteState.Error(it)) }
            if (shopId != 0) {
                shopsInteractor.loadShop(shopId)
                loadCartItem()
            }
        }
    }

    /** The shop as stored, or null. */
    suspend fun getShop(): Shop? = shopsInteractor.getShop(shopId).dataOrNull()

    /** Adds one (or one weight unit) of the offer to the shop's cart. */
    fun incOfferPreOrderCounter() {
        val item = offer.value ?: return
        viewModelScope.launch(AppDispatchers.io) {
            processing.postValue(true)
            cartInteractor.incPreOrderCounter(shopId, offerId, item.weightUnit.takeIf { item.isWeighted() })
                .onSuccess { analytics.addToCart(offerId, item.name) }
            loadCartItem()
            processing.postValue(false)
        }
    }

    /** Takes one (or one weight unit) of the offer out of the shop's cart. */
    fun decOfferPreOrderCounter() {
        val item = offer.value ?: return
        viewModelScope.launch(AppDispatchers.io) {
            processing.postValue(true)
            cartInteractor.decPreOrderCounter(shopId, offerId, item.weightUnit.takeIf { item.isWeighted() })
                .onSuccess { analytics.removeFromCart(offerId, item.name) }
            loadCartItem()
            processing.postValue(false)
        }
    }

    private suspend fun loadCartItem() {
        cartItem.postValue(cartInteractor.cartItems(shopId).dataOrNull()?.firstOrNull { it.id == offerId })
    }

    private suspend fun collectBonuses() {
        deleteState.postValue(DeleteState.Result(BonusesCollectState.Idle))
        offerRepository.markOfferViewed(offerId)
            .onSuccess { deleteState.postValue(DeleteState.Result(BonusesCollectState.BonusesCollected())) }
            .onError { deleteState.postValue(DeleteState.Result(BonusesCollectState.BonusesCollected(false, it))) }
    }
}
