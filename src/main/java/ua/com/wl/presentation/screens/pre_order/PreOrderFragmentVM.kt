package ua.com.wl.presentation.screens.pre_order

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.repository.PreOrderRepository
import kotlinx.coroutines.launch
import preorder.PreOrderResponse
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ui.UiEvent

/** Pre-order "pre_order_id" with its receipt, read from the server when the screen opens and on refresh. */
class PreOrderFragmentVM(
    extras: Bundle,
    application: Application,
    private val ordersInteractor: PreOrderRepository,
    val configurator: Configurator
) : StatelessFragmentViewModel(application) {

    val preOrderId = extras.getInt("pre_order_id")

    val preOrder = MutableLiveData<PreOrderResponse?>()

    /** The screen's events: ClickEvent once the payment went through. */
    val events = MutableLiveData<UiEvent>(UiEvent.Idle)

    val isRefreshing = MutableLiveData(false)

    override fun loadData() = refresh()

    fun refresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            ordersInteractor.getPreOrder(preOrderId).onSuccess { preOrder.value = it }
            isRefreshing.value = false
        }
    }
}
