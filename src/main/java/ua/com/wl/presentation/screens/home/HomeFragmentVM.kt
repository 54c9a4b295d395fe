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
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import articles.Article
import common.defaultPagingConfig
import coupon.Coupon
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import promotion.Promotion
import ua.com.wl.dlp.data.store.proto.UserSettings
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.utils.FlowUtils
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

    /** The selected shop's id as it changes (null while none is chosen). */
    private val shopId: Flow<Int?> = shopsInteractor.observeSelectedShop(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).map { it?.id }.distinctUntilChanged()

    /** The features the business turns on for this user. */
    private val userSettings: Flow<UserSettings> = businessDataStore.businessInfoFlow().map { UserSettings.of(it) }

    /** The same settings, for the screen to observe. */
    val settings: LiveData<UserSettings> = userSettings.asLiveData()

    /** One dashboard row: [rows] of the selected shop while [shown] holds, else an empty list. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T : Any> row(shown: (UserSettings) -> Boolean, rows: (Int) -> Flow<PagingData<T>>): Flow<PagingData<T>> =
        combine(shopId, userSettings) { id, settings -> id?.takeIf { shown(settings) } }
            .distinctUntilChanged()
            .flatMapLatest { id -> if (id == null) FlowUtils.emptyPagingDataFlow() else rows(id) }
            .cachedIn(viewModelScope)

    /** The shop's news. */
    val newsFeed: Flow<PagingData<Article>> = row({ true }) { id ->
        orderRepository.pagedOrders(null, id, -1, 1, defaultPagingConfig())
            .map { page -> page.map { Article(it.id, it.title, it.description, it.imageUrl) } }
    }

    /** The shop's novelty offers. */
    val novelties: Flow<PagingData<OfferItem>> = row({ true }) { id ->
        offerRepository.pagedOffers(OffersSource.SHOP, id, 1, defaultPagingConfig().pageSize, defaultPagingConfig())
    }

    /** The shop's promotions, the biggest first: PREMIUM and OPTIMAL templates, when promotions are shown. */
    val promotions: Flow<PagingData<Promotion>> = row({
        (template == Template.PREMIUM || template == Template.OPTIMAL) &&
            configurator.getBoolean("DLP_SHOW_PROMOTIONS", true) && it.isPromotionsEnabled()
    }) { id -> promos(id, null, PromoOrderBy.PERCENT_DESC) }

    /** The shop's discount promotions (RETAIL template). */
    val discountPromos: Flow<PagingData<Promotion>> = row({ template == Template.RETAIL && it.isPromotionsEnabled() }) { id ->
        promos(id, PromoOverallType.DISCOUNT, null)
    }

    /** The shop's cash-back promotions (RETAIL template). */
    val cashBackPromos: Flow<PagingData<Promotion>> = row({ template == Template.RETAIL && it.isPromotionsEnabled() }) { id ->
        promos(id, PromoOverallType.CASH_BACK, null)
    }

    /** The consumer's coupons: PREMIUM and RETAIL templates, when coupons are on. */
    val coupons: Flow<PagingData<Coupon>> = row({
        (template == Template.PREMIUM || template == Template.RETAIL) && it.couponsEnabled
    }) { catalogRepository.pagedCategories(-1, 1, defaultPagingConfig()) }

    private fun promos(shopId: Int, overallType: PromoOverallType?, orderBy: PromoOrderBy?) =
        promoRepository.pagedPromos(PromoSource.SHOP, shopId, null, null, null, overallType, orderBy, -1, 1, defaultPagingConfig())

    /** True when the app was opened without registering (a guest); its prompts open the sign-in entry. */
    val loginWithoutRegistration = MutableLiveData<Boolean?>()

    /** Set once a guest's home screen has been shown. */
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
