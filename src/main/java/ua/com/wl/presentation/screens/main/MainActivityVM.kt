/*
 * Backs the main screen by exposing the current shop's chain, the cart and the consumer as
 * LiveData, and by loading shops and sending main-screen state events. observeChanges starts one
 * shop load and two watchers. The watchers restart on every sessionChangeFlow value and do work
 * only while it is false. The shop load and selectShop run under the same mutex, and linkShopId
 * decides whether the load may auto-select the only shop. Every emission of the selected shop is
 * passed to the cart interactor.
 */
package ua.com.wl.presentation.screens.main

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.CartInteractor
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import status.CartStatus
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.activity.StatelessActivityViewModel
import ua.com.wl.core.extensions.lifecycle.liveDataContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.FlowUtils

class MainActivityVM(
    application: Application,
    private val configurator: Configurator,
    val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessActivityViewModel(application) {

    /**
     * Each new value cancels the watchers' inner collections through collectLatest, and a true
     * value keeps them idle until false comes again.
     */
    val sessionChangeFlow = MutableStateFlow(false)
    /**
     * Its value at load time is passed to loadShops as isFilterOrderTypeChanged.
     */
    private val shopsUpdateFlow = MutableStateFlow(false)

    /** Whether the cart button may show; starts from the guest flag of the launching intent. */
    val showFabFlow = MutableStateFlow(false)

    /** The shop a launch link asked for: the start's only-shop auto-selection gives way to it; the lock keeps the two apart. */
    private var linkShopId: Int? = null
    private val shopSelection = Mutex()

    @OptIn(ExperimentalCoroutinesApi::class)
    val shopsLiveData =
        shopsInteractor
            .observeCurrentShop()
            .flatMapLatest {
                // flatMapLatest drops the previous chain's flow on each new current shop, so a
                // null shop or a shop without a chainId switches to FlowUtils.empty().
                val shopChainId = it?.chainId

                if (shopChainId == null) {
                    FlowUtils.empty()
                } else {
                    shopsInteractor.getChain(shopChainId)
                }
            }.asLiveData(liveDataContext())

    /**
     * Cart emissions that are not CartStatus never reach the LiveData.
     */
    val cartLiveData = cartInteractor.observeCart().filterIsInstance<CartStatus>().asLiveData(liveDataContext())

    val consumerLiveData = consumerInteractor.observeConsumer().asLiveData(liveDataContext())

    /**
     * Yields null when chains are unsupported, when the fetch fails, or when the shop has no
     * chain.
     */
    private suspend fun fetchCurrentChainId() =
        if (configurator.isShopChainSupported) shopsInteractor.fetchCurrentShop().getOrNull()?.chainId else null

    private suspend fun fetchShops() {
        // Falls back to the native city only when the profile is missing or has no city, so cityId
        // may still be null.
        val cityId = fetchProfile()?.cityId ?: fetchNativeCity()?.id

        // Runs on the background dispatcher, and only loadShops holds the lock. A selectShop call
        // cannot interleave with it, and whichever takes the lock first sets selectOnlyFirstShop.
        val loadDeferred =
            withContext(AppDispatchers.background) {
                val currentChainId = fetchCurrentChainId()

                shopSelection.withLock { shopsInteractor.loadShops(
                    cityId,
                    currentChainId,
                    isPendingShopAllowed = configurator.isPendingShopAllowed,
                    shopsOnPage = 2,
                    orderType = null,
                    search = null,
                    ordering = null,
                    selectOnlyFirstShop = linkShopId == null,
                    isFilterOrderTypeChanged = shopsUpdateFlow.value
                ) }
            }

        // A failed load sends nothing. A successful load with a null result or no items sends
        // ContentState.
        loadDeferred.onSuccess {
            viewModelScope.launch {
                if (it == null || it.items.isEmpty()) {
                    val event = MainScreenState.ContentState.INSTANCE
                    // The event is sent only when running on the main thread. If pending.events
                    // has no channel for that class, the event is dropped.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        pending.events[event::class]?.send(event)
                    }
                }
            }
        }
    }

    override fun observeChanges(owner: LifecycleOwner) {
        super.observeChanges(owner)

        // This initial load runs alongside the two watchers and does not wait for them.
        viewModelScope.launch {
            fetchShops()
        }

        viewModelScope.launch {
            sessionChangeFlow
                .collectLatest {
                    // LoadingState is sent whenever the distinct current shop lacks a chain while
                    // chains are supported.
                    if (!it) {
                        shopsInteractor
                            .observeCurrentShop()
                            .distinctUntilChanged()
                            .collectLatest { shop ->
                                if (shop?.chainId == null && configurator.isShopChainSupported) {
                                    val event = MainScreenState.LoadingState.INSTANCE
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        pending.events[event::class]?.send(event)
                                    }
                                }
                            }
                    }
                }
        }

        viewModelScope.launch {
            sessionChangeFlow
                .collectLatest {
                    if (!it) {
                        shopsInteractor
                            .observeSelectedShop(
                                configurator.isShopChainSupported,
                                configurator.isPendingShopAllowed
                            )
                            .onEach { shop ->
                                cartInteractor.setShopId(shop?.id)
                            }.distinctUntilChanged()
                            .collectLatest { shop ->
                                val cityId = fetchProfile()?.cityId

                                val currentChainId = fetchCurrentChainId()

                                shopsInteractor
                                    .observeShops(
                                        cityId,
                                        currentChainId,
                                        isArchived = false
                                    ).distinctUntilChanged { old, new ->
                                        old.size > 1 && new.size > 1
                                    }.collectLatest {
                                        // Проверяем шопов на кол-во в выбраном городе.
                                        if (shop?.id == null && !configurator.isShopChainSupported && it.size > 1) {
                                            val event = MainScreenState.ErrorState.INSTANCE
                                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                                pending.events[event::class]?.send(event)
                                            }
                                        }
                                    }
                            }
                    }
                }
        }
    }

    /**
     * Any failure becomes null.
     */
    suspend fun fetchNativeCity() = shopsInteractor.getNativeCity().getOrNull()

    /**
     * Any failure becomes null, and fetchShops then tries the native city.
     */
    suspend fun fetchProfile() = consumerInteractor.getProfile().getOrNull()

    /**
     * Setting linkShopId under the lock means any later fetchShops stops auto-selecting the only
     * shop. The saved id is followed by fetchShop, whose result is returned.
     */
    suspend fun selectShop(shopId: Int) = shopSelection.withLock {
        linkShopId = shopId
        shopsInteractor.saveSelectedShopId(shopId)

        shopsInteractor.fetchShop(
            shopId,
            configurator.isShopChainSupported,
            configurator.isPendingShopAllowed
        )
    }
}
