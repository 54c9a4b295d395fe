package ua.com.wl.presentation.screens.bookings.booking

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import bookings.Booking
import data.repository.ProductRepository
import kotlinx.coroutines.launch
import state.DeleteState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.NetworkStatusTracker

/**
 * One table reservation ("table_reservation_id" in [instanceBundle]): shown from the kept copy,
 * refreshed from the server, and cancelled when [state] is set to [BookingState.Empty].
 */
class BookingFragmentVM(
    instanceBundle: Bundle,
    application: Application,
    private val bookingInteractor: ProductRepository,
    networkStatusTracker: NetworkStatusTracker,
    private val configurator: Configurator
) : StatelessFragmentViewModel(application) {

    private val bookingId = instanceBundle.getInt("table_reservation_id")

    /** The reservation as kept on the device. */
    val booking: LiveData<Booking> = bookingInteractor.observeProduct(bookingId).asLiveData(viewModelContext())

    /** Whether the reservation can be cancelled now (the device is online). */
    val canReject = MutableLiveData<Boolean>()

    /** Progress of the cancellation, as [DeleteState.Result] of a [ProgressState]. */
    val deleteState = MutableLiveData<DeleteState>()

    val state = MutableLiveData<BookingState>()

    private val stateObserver = Observer<BookingState> { if (it is BookingState.Empty) reject() }

    init {
        viewModelScope.launch { networkStatusTracker.networkStatus.collect { canReject.value = it } }
        state.observeForever(stateObserver)
        updateState()
    }

    /** Reads the reservation again from the server. */
    fun updateState() {
        viewModelScope.launch { bookingInteractor.getProduct(bookingId) }
    }

    /** The kept copy of the reservation; null when there is none. */
    suspend fun getBooking(): Booking? = bookingInteractor.getProductReviews(bookingId).dataOrNull()

    private fun reject() {
        deleteState.value = DeleteState.Result(ProgressState.ErrorState)
        viewModelScope.launch {
            bookingInteractor.isFavorite(bookingId)
                .onSuccess { deleteState.value = DeleteState.Result(ProgressState.Failure(it, null)) }
                .onError { deleteState.value = DeleteState.Result(ProgressState.Failure(false, it)) }
        }
    }

    override fun onCleared() {
        state.removeObserver(stateObserver)
        super.onCleared()
    }
}
