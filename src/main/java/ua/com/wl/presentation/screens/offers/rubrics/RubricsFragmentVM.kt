/*
 * Loads the rubric list for the currently booked shop and exposes it, with loading state, the shop
 * and the cart, as LiveData for the rubrics screen. In onCreate, every shop update sets
 * _pagingState to ClickEvent. While pagingUiState is observed, each non-idle state waits for the
 * network, then follows shop updates and calls loadRubrics for every booking. loadRubrics fills
 * rubrics, emits loading or error states into that LiveData and hands _pagingState to resetState
 * once the search completes. rubricsUiState separately follows the booked shop's own flow.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import offer.Rubric
import config.AppModule
import data.repository.AuthRepository
import data.repository.CartInteractor
import data.repository.ConsumerInteractor
import data.repository.OfferRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.resetState
import loading.setError
import loading.setLoading
import loading.setLoadingStarted
import model.BookingInfo
import shops.Shop
import state.LoadingState
import ui.UiEvent
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.defaultContext
import ua.com.wl.core.extensions.lifecycle.ioContext
import ua.com.wl.core.extensions.lifecycle.setValueSafe
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.FlowUtils
import ua.com.wl.utils.NetworkStatusTracker

/**
 * The opt-in covers transformLatest, which kotlinx.coroutines marks as experimental.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RubricsFragmentVM(
    application: Application,
    private val configurator: Configurator,
    cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val offersInteractor: OfferRepository,
    private val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
    networkStatusTracker: NetworkStatusTracker,
    private val authInteractor: AuthRepository
) : StatelessFragmentViewModel(application) {

    val shopLoading = MutableLiveData(false)

    private val selectedItem = MutableStateFlow<Any?>(null)

    val rubricsEmpty = MutableLiveData(true)
    val networkAvailable = MutableLiveData(true)

    init {
        businessDataStore.businessData().asLiveData(defaultContext)
    }

    /**
     * Acts as the reload trigger for pagingUiState, where Idle means nothing to load. Because it
     * is a StateFlow, setting ClickEvent while it already holds ClickEvent emits nothing, so a
     * reload only happens after resetState has changed the value.
     */
    private val _pagingState = MutableStateFlow<UiEvent>(UiEvent.Idle)

    val pagingUiState: LiveData<LoadingState> = liveData(ioContext) {
        // collectLatest cancels the running network and shop collection whenever a new state
        // arrives, so at most one load chain is active.
        _pagingState.collectLatest { state ->
            // Nothing to reload while the state is idle
            if (state == UiEvent.Idle) {
                return@collectLatest
            }

            // Every change in connectivity restarts this block; while offline nothing is fetched,
            // and the load resumes once the tracker reports true again.
            networkStatusTracker.networkAvailable.collectLatest { networkAvailable ->
                if (networkAvailable) {
                    shopsInteractor.shopUpdates(
                        configurator.isShopChainSupported,
                        configurator.isPendingShopAllowed
                    )
                        .collectLatest { bookingInfo ->
                            loadRubrics(bookingInfo)
                        }
                }
            }
        }
    }

    val cartItems = cartInteractor.cartItems.asLiveData(defaultContext)

    /**
     * transformLatest drops the previous shop's flow when a new booking arrives; a null booking
     * emits the contents of FlowUtils.emptyFlow instead.
     */
    val rubricsUiState = shopsInteractor.shopUpdates(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).transformLatest { bookingInfo ->
        val shopFlow =
            bookingInfo?.let { shopsInteractor.getShopFlow(it.shopId) } ?: FlowUtils.emptyFlow
        emitAll(shopFlow)
    }
        .asLiveData(defaultContext)

    /**
     * Holds null when the search payload or its items are null.
     */
    val rubrics = MutableLiveData<List<Rubric>?>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Runs on Main for the whole viewModelScope lifetime, turning each shop change into a
        // reload request.
        viewModelScope.launch(AppDispatchers.Main) {
            shopsInteractor.shopUpdates(
                configurator.isShopChainSupported,
                configurator.isPendingShopAllowed
            ).collectLatest {
                _pagingState.value = UiEvent.ClickEvent
            }
        }

        viewModelScope.launch {
            withContext(AppDispatchers.Main) {
                consumerInteractor.loadBusinessInfo()
            }
        }
    }

    /**
     * Runs inside the pagingUiState builder, so the setLoading/setError calls emit straight into
     * that LiveData.
     */
    private suspend fun LiveDataScope<LoadingState>.loadRubrics(
        bookingInfo: BookingInfo?
    ) {
        val shopId = bookingInfo?.shopId

        if (shopId != null) {
            setLoadingStarted()
            val result = withContext(AppDispatchers.Main) {
                offersInteractor.searchOffers(
                    shopId, AppModule.getRubricQuery(), 1, 128
                )
            }

            result.onSuccess { payload ->
                val rubrics = payload?.items
                this@RubricsFragmentVM.rubrics.setValueSafe(rubrics)
                // The first argument is true for a null or empty list, e.g. items = [] gives
                // setLoading(true, true).
                setLoading(rubrics == null || rubrics.isEmpty(), true)
            }.onError { error ->
                setError(error)
            }.onComplete {
                // Runs after either success or error, so _pagingState is handed to resetState in
                // both cases.
                resetState(_pagingState)
            }
        } else {
            // Without a booked shop no request is made, and the state matches an empty result.
            setLoading(true, true)
        }
    }

    private suspend fun fetchShop(): Shop? {
        val chainSupported = configurator.isShopChainSupported
        val pendingAllowed = configurator.isPendingShopAllowed
        val bookingInfo = shopsInteractor.getBookingInfo(chainSupported, pendingAllowed).getOrNull()

        return bookingInfo?.let {
            shopsInteractor.getShop(it.shopId).getOrNull()
        }
    }

    /**
     * Sign-out here only disables notifications through authInteractor, returning its Result
     * unchanged.
     */
    suspend fun signOut(): Result<Boolean> = withContext(AppDispatchers.Main) {
        authInteractor.setNotificationsEnabled(false)
    }
}
