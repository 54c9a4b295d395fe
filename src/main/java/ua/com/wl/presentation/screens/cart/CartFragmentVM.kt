/*
 * Holds the cart screen's state: a live offers list that follows the shop reported by the shops
 * interactor, plus suspend lookups and fire-and-forget cart edits. Every lookup and edit first
 * resolves the shop id through shopId(). That call asks the interactor again, using the same two
 * configurator flags that drive the live list. Edits run in viewModelScope and do nothing when no
 * shop id resolves.
 */
package ua.com.wl.presentation.screens.cart

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.CartInteractor
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import offers.OfferItem
import shops.Shop
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.FlowUtils

/**
 * The cart of the current shop: its offers as they change, their +/- and clearing it. Once the
 * cart is cleared [uiState] turns Idle, for the screen to go back to the offers.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class CartFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Set only by clearCart, after the delete call has returned. It is set to Idle even when no
     * shop id resolved and nothing was deleted.
     */
    val uiState = MutableLiveData<CartState>()

    /** The current shop's cart offers; empty with no current shop. */
    @Suppress("UNCHECKED_CAST")
    val offers: LiveData<List<OfferItem>?> = shopsInteractor.shopUpdates(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).flatMapLatest { info ->
        info?.let { cartInteractor.cartFlow(it.shopId).map { items -> items as List<OfferItem>? } }
            ?: FlowUtils.empty()
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Resolved again on each call rather than cached, so later edits use whatever shop the
     * interactor reports at that moment. Null when the interactor's result holds no value.
     */
    private suspend fun shopId(): Int? = shopsInteractor.getBookingInfo(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).getOrNull()?.shopId

    /**
     * Null both when no shop id resolves and when loading that shop yields no value.
     */
    suspend fun getShop(): Shop? = shopId()?.let { shopsInteractor.getShop(it).getOrNull() }

    /**
     * Null when there is no current shop or the cart items result holds no value, so null does not
     * mean an empty cart.
     */
    suspend fun getCartOffers(): List<OfferItem>? = shopId()?.let { cartInteractor.cartItems(it).getOrNull() }

    fun clearCart() {
        viewModelScope.launch {
            // The delete is awaited before uiState changes, so the screen leaves only after the
            // call has finished.
            shopId()?.let { cartInteractor.deletePreOrder(it) }
            uiState.value = CartState.Idle.INSTANCE
        }
    }

    fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            // Without a current shop the tap is silently dropped.
            shopId()?.let { cartInteractor.incrementPreOrder(it, offerId, offerWeight) }
        }
    }

    fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            shopId()?.let { cartInteractor.decrementPreOrder(it, offerId, offerWeight) }
        }
    }
}
