/*
 * Keeps a shop's stored booking form in step with user actions and submits the booking. uiState
 * follows the stored booking info to its shop as LiveData, and shopObserver writes each emitted
 * shop's params, or defaults, back through updateBookingParams. Form actions arrive on uiEvents,
 * which is collected from onCreate. Each action rebuilds the params from a fresh fetchShop read.
 * SmokingPlaceEmpty checks the booked date and time against now, then either posts an alert or
 * calls createBooking, reporting through bookingState.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import shops.Shop
import data.repository.ProductRepository as BookingInteractor
import data.repository.ShopsInteractor
import io.uployal.juicebar.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.toBookingRequest
import ua.com.wl.presentation.screens.bookings.book.BookingFormAction.*
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.compare
import ua.com.wl.utils.FlowUtils.empty
import ua.com.wl.utils.formatOrNow
import ua.com.wl.utils.DateComparator.toTwentyFourHourTime as to24Hour
import yh.ViewState
import zc.currentState
import zc.hideLoading
import zc.setSuccess
import zc.showLoading

class BookFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val bookingInteractor: BookingInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * flatMapLatest drops the previous shop subscription whenever new booking info arrives. Null
     * booking info switches to empty() instead of observing a shop.
     */
    val uiState = shopsInteractor.observeBookingInfo(configurator.isShopChainSupported, configurator.isPendingShopAllowed)
        .flatMapLatest { bookingInfo ->
            if (bookingInfo == null) empty()
            else shopsInteractor.observeShop(bookingInfo.shopId)
        }
        .asLiveData(viewModelContext())

    /**
     * Set once in init from fetchShop.
     */
    val shop = MutableLiveData<Shop?>()
    /**
     * Runs on every uiState emission, including a null shop. updateBookingParams skips saving
     * equal params, so a save that re-emits the same shop does not write again.
     */
    private val shopObserver: Observer<Shop?> = Observer { loaded ->
        updateBookingParams(loaded?.bookingParams ?: defaultBookingParams())
    }

    val bookingState = MutableLiveData<ViewState<BookingEffect>>()

    /**
     * BUFFERED lets actions queue before the collector started in onCreate is running.
     */
    val uiEvents = Channel<BookingFormAction?>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            shop.value = fetchShop()
        }
        // observeForever has no lifecycle owner to end it, so onCleared must remove this observer.
        uiState.observeForever(shopObserver)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch {
            // Actions are handled one at a time. updateBookingParams and SmokingPlaceEmpty launch
            // their own coroutines, so their saves can finish after later actions have started.
            uiEvents.receiveAsFlow().collect { action: BookingFormAction? ->
                if (action == null) return@collect
                // Each branch starts from the shop's freshly fetched params. When the shop or its
                // params are missing, the whole form is replaced by defaults and the action's
                // value is not applied. For example, GuestsCount with no stored params saves
                // defaults whose guestsCount comes from maxGuestsCount.
                when (action) {
                    is Date -> updateBookingParams(fetchShop()?.bookingParams?.copy(date = null) ?: defaultBookingParams())
                    is TimeFrom -> updateBookingParams(fetchShop()?.bookingParams?.copy(timeFrom = null) ?: defaultBookingParams())
                    is DateAndTimeFrom -> updateBookingParams(
                        fetchShop()?.bookingParams?.copy(
                            date = action.date,
                            timeFrom = action.time
                        ) ?: defaultBookingParams()
                    )
                    is TimeUntil -> updateBookingParams(fetchShop()?.bookingParams?.copy(timeUntil = null) ?: defaultBookingParams())
                    is GuestsCount -> updateBookingParams(fetchShop()?.bookingParams?.copy(guestsCount = action.count) ?: defaultBookingParams())
                    is ChildGuestsCount -> updateBookingParams(
                        fetchShop()?.bookingParams?.copy(childGuestsCount = "0") ?: defaultBookingParams()
                    )
                    is SmokingPlace -> updateBookingParams(
                        fetchShop()?.bookingParams?.copy(
                            isSmokingPlaceNeeds = false
                        ) ?: defaultBookingParams()
                    )
                    is Comment -> updateBookingParams(fetchShop()?.bookingParams?.copy(comment = action.comment) ?: defaultBookingParams())
                    // Clears the stored form by saving the shop with null bookingParams.
                    DateEmpty -> deleteBooking()
                    ChildGuestsEmpty -> updateBookingParams(defaultBookingParams())
                    SmokingPlaceEmpty -> viewModelScope.launch {
                        val loadedShop = fetchShop()
                        val context: Context = getApplication<Application>()
                        // Does nothing when there is no shop or no stored params.
                        loadedShop?.let { shop ->
                            shop.bookingParams?.let { bookingParams ->
                                val timeFrom = bookingParams.timeFrom?.let { time -> to24Hour(time, configurator.is12HourFormat) }
                                // timeFrom is first converted to 24-hour form using
                                // is12HourFormat. It is then joined with the date as "date time"
                                // and compared with the current time, which is formatted with the
                                // same pattern.
                                val comparison = compare(
                                    "yyyy-MM-dd HH:mm",
                                    "${bookingParams.date} $timeFrom",
                                    formatOrNow("yyyy-MM-dd HH:mm", null)
                                )
                                // If either string fails to parse, no alert is shown and no
                                // booking is sent.
                                if (!comparison.error()) {
                                    if (comparison.before()) {
                                        // The booking time is already in the past
                                        val title = context.getString(R.string.WARNING)
                                        val message = context.getString(R.string.dlp_error_booking_400)
                                        // The alert is posted only when bookingState already holds
                                        // a state. The finally block clears loading even if
                                        // posting throws.
                                        bookingState.showLoading()
                                        try {
                                            bookingState.currentState()?.let { state ->
                                                bookingState.updateValue(
                                                    ViewState.Value(state, BookingEffect.Alert(title, message))
                                                )
                                            }
                                        } finally {
                                            bookingState.hideLoading()
                                        }
                                    } else {
                                        viewModelScope.launch {
                                            bookingState.showLoading()
                                            // The network call runs on the io dispatcher. The
                                            // result is handled back on viewModelScope's
                                            // dispatcher.
                                            val result = withContext(AppDispatchers.io) {
                                                bookingInteractor.createBooking(bookingParams.toBookingRequest(shop.id, configurator))
                                            }
                                            // A null response still counts as success, with no
                                            // Created effect. Errors are stored as
                                            // ViewState.Error.
                                            result
                                                .onSuccess { response ->
                                                    if (response == null) bookingState.setSuccess(null)
                                                    else
                                                        bookingState.setSuccess(
                                                            BookingEffect.Created(response.bookingId)
                                                        )
                                                }
                                                .onError { bookingState.updateValue(ViewState.Error(it)) }
                                                .onComplete { bookingState.hideLoading() }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // For any other action, the fetched shop is discarded and the form is
                        // reset to defaults.
                        fetchShop()
                        updateBookingParams(defaultBookingParams())
                    }
                }
            }
        }
    }

    /**
     * Removes the forever observer and closes the channel, which ends the collector.
     */
    override fun onCleared() {
        uiState.removeObserver(shopObserver)
        uiEvents.cancel()
    }

    /**
     * Suspends, so DateEmpty finishes the save before the next action is handled.
     */
    private suspend fun deleteBooking() {
        fetchShop()?.let { shop ->
            shop.bookingParams = null
            shopsInteractor.saveShop(shop)
        }
    }

    /**
     * Uses a two-step lookup: booking info, then the shop by its shopId. Returns null if either
     * step has no data.
     */
    private suspend fun fetchShop() = shopsInteractor.getBookingInfo(configurator.isShopChainSupported, configurator.isPendingShopAllowed)
        .dataOrNull()?.let {
            shopsInteractor.getShop(it.shopId).dataOrNull()
        }

    /**
     * guestsCount comes from the current uiState shop's maxGuestsCount, or 1 when any part is
     * missing. For example, a maximum of 6 gives "6". childGuestsCount is filled in later by
     * updateBookingParams.
     */
    fun defaultBookingParams() = BookingParams(
        isSingleTable = true,
        guestsCount = (uiState.value?.permissions?.reservationConfiguration?.maxGuestsCount ?: 1).toString(),
    )

    /**
     * Fire-and-forget: it re-reads the shop and drops the update if there is none.
     */
    private fun updateBookingParams(bookingParams: BookingParams) {
        viewModelScope.launch {
            fetchShop()?.let {
                var params = bookingParams
                // Missing isSingleTable becomes true and missing childGuestsCount becomes "0".
                // This way, defaults and stored params compare equal once saved.
                if (params.isSingleTable == null) {
                    params = params.copy(isSingleTable = true)
                }
                if (params.childGuestsCount == null) {
                    params = params.copy(childGuestsCount = "0")
                }
                // Saves only on change. This avoids redundant writes and stops the uiState
                // observer from looping.
                if (params != it.bookingParams) {
                    it.bookingParams = params
                    shopsInteractor.saveShop(it)
                }
            }
        }
    }
}
