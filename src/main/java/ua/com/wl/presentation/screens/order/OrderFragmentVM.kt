/*
 * loadData fetches one order from the server and exposes it as live data. A failed fetch leaves
 * the previous value in place.
 */
package ua.com.wl.presentation.screens.order

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.repository.PreOrderRepository
import kotlinx.coroutines.launch
import orders.Order
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore

/** Order "rate_id", read from the server when the screen opens. */
class OrderFragmentVM(
    extras: Bundle,
    application: Application,
    private val ordersInteractor: PreOrderRepository,
    private val configurator: Configurator,
    private val businessDataStore: BusinessDataStore
) : StatelessFragmentViewModel(application) {

    /**
     * Bundle.getInt gives 0 when "rate_id" is missing, and 0 is then requested as the id.
     */
    val orderId = extras.getInt("rate_id")

    val order = MutableLiveData<Order?>()

    override fun loadData() {
        viewModelScope.launch {
            // Only success sets the value, on the main thread that viewModelScope uses, so an
            // error changes nothing the screen sees.
            ordersInteractor.getPreOrderStatus(orderId).onSuccess { order.value = it }
        }
    }
}
