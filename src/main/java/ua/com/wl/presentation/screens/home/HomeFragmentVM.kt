package ua.com.wl.presentation.screens.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.AuthRepository
import data.repository.CartInteractor
import data.repository.CatalogRepository
import data.repository.ConsumerInteractor
import data.repository.OfferRepository
import data.repository.OrderRepository
import data.repository.PromoRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.launch
import offers.OfferItem
import shops.Shop
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.properties.Template
import ua.com.wl.dlp.data.store.proto.BusinessDataStore

/**
 * The home dashboard: the selected shop, the consumer's profile, and the cart +/- of the novelty
 * offers in that shop.
 */
class HomeFragmentVM(
    application: Application,
    private val catalogRepository: CatalogRepository,
    val orderRepository: OrderRepository,
    private val promoRepository: PromoRepository,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val offerRepository: OfferRepository,
    val consumerInteractor: ConsumerInteractor,
    val authRepository: AuthRepository,
    private val businessDataStore: BusinessDataStore
) : StatelessFragmentViewModel(application) {

    /** The app's configuration, read as settings (e.g. DLP_SHOW_PROMOTIONS). */
    val preferences: Configurator get() = configurator

    val template: Template get() = configurator.template

    /** The shop chosen for the dashboard, or null while none is. */
    val shopLiveData: LiveData<Shop?> = shopsInteractor.observeSelectedShop(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).asLiveData()

    /** True when the app was opened to sign in without registering; the entry screen then opens. */
    val loginWithoutRegistration = MutableLiveData<Boolean?>()

    /** Set once the entry screen has been opened from here. */
    var isEntry = false

    fun loadProfile() {
        viewModelScope.launch { consumerInteractor.loadProfile() }
    }

    /** Adds ([delta] > 0) or removes one unit of [offer] in the selected shop's cart. */
    fun updateCart(offer: OfferItem, delta: Int) {
        val shop = shopLiveData.value ?: return
        viewModelScope.launch {
            if (delta > 0) cartInteractor.incrementPreOrder(shop.id, offer.id, offer.weightUnit)
            else cartInteractor.decrementPreOrder(shop.id, offer.id, offer.weightUnit)
        }
    }
}
