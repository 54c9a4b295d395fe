/*
 * Places a pre-order for a cart and turns the outcome into UI events and analytics on the owning
 * view model. Each call launches in the view model's scope, posts a loading event, then builds and
 * sends the request on the background dispatcher. The returned result is handled through chained
 * callbacks that post loaded, success or error, then idle events. The handler keeps no state of
 * its own and writes only to the view model's uiEvents, deepLinkData and analytics.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.viewModelScope
import extensions.toPaymentType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.postIdle
import livedata.postLoaded
import livedata.postSuccess
import offers.OfferItem
import state.DeleteState
import ua.com.wl.core.extensions.lifecycle.postEvent
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.payment.PreOrderPaymentMethodEnum
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.toPreOrderRequest
import ua.com.wl.utils.backgroundDispatcher
import ua.com.wl.utils.dateWithOffset
import ua.com.wl.utils.formatDate

internal class CreatePreOrderHandler(
    private val viewModel: OrderingFragmentVM
) : Function3<@ParameterName(name = "shopId") Int, @ParameterName(name = "preOrderParams") ShopPreOrderParams, @ParameterName(name = "cart") List<OfferItem>, Unit> {

    override fun invoke(shopId: Int, preOrderParams: ShopPreOrderParams, cart: List<OfferItem>) {
        viewModel.viewModelScope.launch {
            viewModel.uiEvents.postEvent(DeleteState.Loading(isLoading = false))
            val result = withContext(context = backgroundDispatcher) {
                // currentShopId holds the readiness minutes; without them the configured offset is
                // used. It only feeds the date below; the request itself uses the shopId argument.
                val requestShopId = viewModel.currentShopId.value ?: viewModel.configurator.preOrderTimeOffsetMin
                // The value is shifted by one before dating; for example, 30 becomes
                // dateWithOffset(31).
                val currentDateShop = formatDate(dateWithOffset(requestShopId + 1))
                viewModel.ordersInteractor.placePreOrder(
                    cart.toPreOrderRequest(
                        shopId,
                        preOrderParams,
                        currentDateShop,
                    )
                )
            }
            // The callbacks run on the launching coroutine, after the background work has
            // returned.
            result
                .onComplete {
                    viewModel.uiEvents.postLoaded()
                }
                .onSuccess {
                    // A deep link in the response is stored on the view model; a null response or
                    // link leaves it unchanged.
                    it?.deepLink?.let { deeplink ->
                        viewModel.deepLinkData.value = deeplink
                    }
                    val paymentMethod = it?.payment
                    // Types are compared by their value fields, so delivery is tracked only when
                    // the value equals DELIVERY's.
                    if (paymentMethod?.deliveryType?.value == PreOrderDeliveryType.DELIVERY.value) {
                        viewModel.analytics.trackDelivery(it!!.payment!!.deliveryType!!.value)
                    }
                    // Every successful response counts as a pre-order, whatever its payment
                    // method.
                    viewModel.analytics.trackPreOrder()
                    // Only ONLINE payment posts an event carrying the amount and payment type; any
                    // other method, or a null response, posts success with null.
                    when (it?.payment?.paymentMethod) {
                        PreOrderPaymentMethodEnum.ONLINE -> viewModel.uiEvents.postSuccess(OrderingEvent.OnlinePayment(amount = it!!.amount, paymentType = it!!.paymentDetails.toPaymentType()))
                        else -> viewModel.uiEvents.postSuccess(null)
                    }
                }
                .onError {
                    viewModel.uiEvents.postEvent(DeleteState.Error(throwable = it))
                }
                .onComplete {
                    viewModel.uiEvents.postIdle()
                }
        }
    }
}
