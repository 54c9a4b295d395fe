package ua.com.wl.presentation.screens.order.rate

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.repository.PreOrderRepository
import kotlinx.coroutines.launch
import orderraterequest.OrderRateRequest
import orders.Order
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.NetworkStatusTracker

/**
 * Rates order "rate_id" ([order], read from the server when the sheet opens): [state] takes the
 * rating and the comment as the user gives them, and on Submitted sends both; [rateResult] tells
 * how it went.
 */
class OrderRateFragmentVM(
    extras: Bundle,
    application: Application,
    private val ordersInteractor: PreOrderRepository,
    val configurator: Configurator,
    networkStatusTracker: NetworkStatusTracker
) : StatelessFragmentViewModel(application) {

    val rateId = extras.getInt("rate_id")

    /** Follows the network from the start, so the fragment can read its value without observing it. */
    val isConnected: LiveData<Boolean> = MutableLiveData(false).also { connected ->
        viewModelScope.launch { networkStatusTracker.networkAvailable.collect { connected.value = it } }
    }

    val rateResult = MutableLiveData<OrderRateResult>()

    val order = MutableLiveData<Order?>()

    override fun loadData() {
        viewModelScope.launch { ordersInteractor.getPreOrderStatus(rateId).onSuccess { order.value = it } }
    }

    var rating = 0
        private set
    var comment: String? = null
        private set

    val state = MutableLiveData<OrderRateState?>().apply {
        observeForever { event ->
            when (event) {
                is OrderRateState.Rating -> rating = event.value
                is OrderRateState.Comment -> comment = event.comment
                OrderRateState.Submitted -> submit()
                null -> Unit
            }
        }
    }

    private fun submit() {
        rateResult.value = OrderRateResult.Loading
        viewModelScope.launch {
            ordersInteractor.updatePreOrder(rateId, OrderRateRequest(rating, comment))
                .onSuccess { rateResult.value = OrderRateResult.OrderRated() }
                .onError { rateResult.value = OrderRateResult.OrderRated(false, it) }
        }
    }
}
