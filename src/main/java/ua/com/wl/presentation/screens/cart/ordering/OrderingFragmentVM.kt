package ua.com.wl.presentation.screens.cart.ordering

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.uployal.juicebar.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import analytics.Analytics
import deeplink.ShopLink
import state.DeleteState
import data.repository.CartInteractor
import data.repository.PreOrderRepository
import data.repository.ShopsInteractor
import shops.Shop
import status.CartStatus
import preorder.DeliveryOptionsHelper
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.combineLatest
import ua.com.wl.core.extensions.lifecycle.scope
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.buildDaySlots
import ua.com.wl.dlp.data.db.entities.shop.extensions.deliveryPrice
import ua.com.wl.dlp.data.db.entities.shop.extensions.getStatusForDate
import ua.com.wl.dlp.data.db.entities.shop.extensions.getWorkingHoursText
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.utils.DateComparator

internal class OrderingFragmentVM(
    extras: Bundle,
    application: Application,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val ordersInteractor: PreOrderRepository,
    businessDataStore: BusinessDataStore,
    private val analytics: Analytics
) : StatelessFragmentViewModel(application) {

    val businessDataState = businessDataStore.businessData().asLiveData(scope)

    val eventChannel = Channel<OrderingEvent>(Channel.BUFFERED)

    val currentShopId: MutableLiveData<Int> = MutableLiveData()

    val deepLinkData = MutableLiveData<String>()

    private val deepLinkResult = deeplink.from(extras.getString("data_string"))

    val deepLinkComment = (deepLinkResult as? ShopLink.Found)?.comment?.trim()?.toString()

    val deepLinkId = (deepLinkResult as? ShopLink.Found)?.id

    val shopSource: LiveData<Shop?> = shopsInteractor
        .shops(configurator.isShopChainSupported, configurator.isPendingShopAllowed)
        .flatMapLatest { bookingInfo -> shopsInteractor.observeShop(bookingInfo.shopId) }
        .asLiveData(scope)

    val deliveryOptions = shopsInteractor
        .shops(configurator.isShopChainSupported, configurator.isPendingShopAllowed)
        .flatMapLatest { bookingInfo -> shopsInteractor.observeShop(bookingInfo.shopId).map { shop -> shop?.permissions?.preOrderDeliveryOptions } }
        .asLiveData(scope)

    private val cartState = cartInteractor.observeCart().map { status -> status as? CartStatus }.asLiveData(scope)

    private val deliveryPrice = combineLatest(shopSource.map { shop -> shop?.deliveryPrice }, cartState) { price, cart ->
        if (cart == null || cart.count == 0) 0.0 else price ?: 0.0
    }

    val orderTotalPrice = combineLatest(cartState.map { cart -> cart?.totalPrice?.toDouble() }, deliveryPrice) { total, delivery ->
        (total ?: 0.0) + (delivery ?: 0.0)
    }

    val uiEvents = MutableLiveData<DeleteState>()

    private val preOrderObserver = Observer<Shop?> { shop ->
        val preOrderParams = shop?.preOrderParams ?: defaultShop()

        updatePreOrderParams(
            verifySchedule = false,
            preOrderParams = preOrderParams
        )
    }

    init {
        shopSource.observeForever(preOrderObserver)
    }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        collectUiEvents()
        updatedShop()
    }

    override fun onCleared() {
        shopSource.removeObserver(preOrderObserver)

        eventChannel.cancel()
    }

    private fun collectUiEvents() {
        viewModelScope.launch {
            for (event in eventChannel) {
                uiEvents.value = DeleteState.Navigate(event)
            }
        }
    }

    private fun updatedShop() {
        viewModelScope.launch {
            fetchCurrentShopId { shopId ->
                shopsInteractor.updateShop(shopId)
            }
        }
    }

    private fun defaultShop() = ShopPreOrderParams(
        operatorCallback = PreOrderOperatorCallback.WAITING
    )

    fun checkDeepLinkExist() {
        viewModelScope.launch {
            val comment = deepLinkComment ?: return@launch

            if (!fetchCart().isNullOrEmpty()) {
                deepLinkData.value = comment
            }
        }
    }

    fun updatePreOrderParams(
        verifySchedule: Boolean,
        preOrderParams: ShopPreOrderParams
    ) {
        viewModelScope.launch {
            val shop = fetchShop() ?: return@launch

            val localContext = appContext

            val offsetTimeMinute = currentShopId.value ?: configurator.preOrderTimeOffsetMin

            val ru = configurator.isUseRuLocale

            val verifiedParams: (String, String) -> Unit = { title, message ->
                eventChannel.trySend(OrderingEvent.Alert(title, message))
            }

            val newPreOrderParamsBuilder = preOrderParams.run {
                val shopPermissions = shop.permissions
                if (shopPermissions != null) {
                    var newParams = copy()
                    newParams = newParams.run {
                        if (operatorCallback == null) newParams.copy(operatorCallback = PreOrderOperatorCallback.WAITING) else newParams
                    }

                    if (shopPermissions.isPreOrderAllowed == true) {
                        val deliveryAllowed = shopPermissions.isDeliveryAllowed
                        val takeawayAllowed = shopPermissions.isTakeawayAllowed
                        val inPlaceAllowed = shopPermissions.isInPlaceAllowed
                        // Only one allowed delivery type forces that type
                        val deliveryType = when {
                            deliveryAllowed == true && takeawayAllowed == false && inPlaceAllowed == false &&
                                newParams.deliveryType != PreOrderDeliveryType.DELIVERY -> PreOrderDeliveryType.DELIVERY

                            takeawayAllowed == true && deliveryAllowed == false && inPlaceAllowed == false &&
                                newParams.deliveryType != PreOrderDeliveryType.TAKEAWAY -> PreOrderDeliveryType.TAKEAWAY

                            inPlaceAllowed == true && deliveryAllowed == false && takeawayAllowed == false &&
                                newParams.deliveryType != PreOrderDeliveryType.IN_PLACE -> PreOrderDeliveryType.IN_PLACE

                            else -> null
                        }
                        if (deliveryType != null) {
                            newParams = newParams.copy(deliveryType = deliveryType)
                        }
                    }

                    if (newParams.date == null || newParams.time == null) {
                        newParams = DeliveryOptionsHelper.createPreOrderParams(
                            shop = shop,
                            ru = ru,
                            offsetTimeMinute = offsetTimeMinute,
                            preOrderParams = newParams
                        )
                    }

                    val today = Calendar.getInstance()
                    val slots = shop.buildDaySlots(isForSection = ru)
                    val selectedSlot = slots.find { it.serverFormatDate == newParams.date }
                    val shopCloseAfter = selectedSlot?.timeUntil
                    val firstAvailableDate = if (slots.lastIndex == 0) 0 else 1

                    val sendCurrentDate = newParams.date == DateComparator.formatCalendarDate(calendar = today)
                    if (sendCurrentDate && shopCloseAfter != null) {
                        val currentTime = DateComparator.formatCalendarTime(calendar = today)

                        val notInRange = currentTime > shopCloseAfter || shopCloseAfter < newParams.time!!
                        if (notInRange) {
                            val date = slots.getOrNull(firstAvailableDate)?.serverFormatDate

                            val time = slots.getOrNull(firstAvailableDate)?.timeFrom?.let {
                                val timeFormat: DateFormat = SimpleDateFormat("")

                                val date = timeFormat.parse(it)

                                val calendar = Calendar.getInstance()

                                if (date != null) calendar.time = date

                                calendar.add(Calendar.MINUTE, offsetTimeMinute)

                                timeFormat.format(calendar.time)
                            }

                            newParams = newParams.copy(
                                date = date,
                                time = time
                            )
                        }
                    }

                    newParams.run {
                        val date = newParams.date
                        val time = newParams.time
                        if (verifySchedule && date != null && time != null) {
                            val status = shop.getStatusForDate(
                                isoDate = date,
                                hoursMinutes = time
                            )
                            if (status is WorkingHours.Schedule) {
                                newParams = DeliveryOptionsHelper.createPreOrderParams(
                                    shop = shop,
                                    ru = ru,
                                    offsetTimeMinute = offsetTimeMinute,
                                    preOrderParams = newParams
                                )

                                val message = localContext.getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE) +
                                    "\n" + shop.getWorkingHoursText(localContext)

                                verifiedParams(
                                    localContext.getString(R.string.ORDER_NOT_AVAILABLE_AT_TIME),
                                    message
                                )
                            }
                        }
                    }

                    newParams = newParams.run {
                        val personsCount = personsCount
                        val count = personsCount?.trim()?.toIntOrNull() ?: 0
                        val zeroOrNullCount = personsCount == null || count == 0
                        if (zeroOrNullCount) {
                            newParams.copy(
                                personsCount = ""
                            )
                        } else {
                            newParams
                        }
                    }

                    deepLinkComment?.let {
                        newParams = newParams.copy(comment = it)
                    }

                    newParams
                } else {
                    preOrderParams
                }
            }

            if (newPreOrderParamsBuilder != shop.preOrderParams) {
                shop.preOrderParams = newPreOrderParamsBuilder
                shopsInteractor.saveShop(shop)
            }
        }
    }

    private suspend fun fetchCurrentShopId(callback: suspend (Int) -> Unit) {
        shopsInteractor.bookingInfo(
            isShopChainSupported = configurator.isShopChainSupported,
            isPendingShopAllowed = configurator.isPendingShopAllowed
        ).onSuccess { bookingInfo -> bookingInfo?.let { callback(it.shopId) } }
    }

    private suspend fun fetchShop(): Shop? {
        val bookingInfo = shopsInteractor.bookingInfo(
            isShopChainSupported = configurator.isShopChainSupported,
            isPendingShopAllowed = configurator.isPendingShopAllowed
        ).getOrNull() ?: return null

        return shopsInteractor.shopById(bookingInfo.shopId).getOrNull()
    }

    private suspend fun fetchCart(): List<*>? {
        val bookingInfo = shopsInteractor.bookingInfo(
            isShopChainSupported = configurator.isShopChainSupported,
            isPendingShopAllowed = configurator.isPendingShopAllowed
        ).getOrNull() ?: return null

        return cartInteractor.cartItems(bookingInfo.shopId).getOrNull()
    }
}
