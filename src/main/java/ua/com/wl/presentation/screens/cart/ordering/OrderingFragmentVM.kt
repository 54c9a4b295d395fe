package ua.com.wl.presentation.screens.cart.ordering

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.uployal.juicebar.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import analytics.Analytics
import deeplink.ShopLink
import state.DeleteState
import data.repository.CartInteractor
import data.repository.PreOrderRepository
import data.repository.ShopsInteractor
import offers.OfferItem
import shops.Shop
import status.CartStatus
import preorder.DeliveryOptionsHelper
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.combineLatest
import ua.com.wl.core.extensions.lifecycle.scope
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.toPreOrderRequest
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.buildDaySlots
import ua.com.wl.dlp.data.db.entities.shop.extensions.deliveryPrice
import ua.com.wl.dlp.data.db.entities.shop.extensions.getStatusForDate
import ua.com.wl.dlp.data.db.entities.shop.extensions.getWorkingHoursText
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.utils.DateComparator

class OrderingFragmentVM(
    extras: Bundle,
    application: Application,
    val configurator: Configurator,
    internal val cartInteractor: CartInteractor,
    internal val shopsInteractor: ShopsInteractor,
    internal val ordersInteractor: PreOrderRepository,
    businessDataStore: BusinessDataStore,
    internal val analytics: Analytics
) : StatelessFragmentViewModel(application) {

    val businessDataState = businessDataStore.businessData().asLiveData(scope)

    /**
     * The screen's inputs. The fields send with trySendBlocking on the main thread, where the
     * inputs are also taken, so the channel never makes a sender wait.
     */
    val eventChannel = Channel<PreOrderInput>(Channel.UNLIMITED)

    val currentShopId: MutableLiveData<Int> = MutableLiveData()

    val deepLinkData = MutableLiveData<String>()

    private val deepLinkResult = deeplink.from(extras.getString("data_string"))

    val deepLinkComment = (deepLinkResult as? ShopLink.Found)?.comment?.trim()?.toString()

    val deepLinkId = (deepLinkResult as? ShopLink.Found)?.id

    val shopSource: LiveData<Shop?> = shopsInteractor
        .shops(configurator.isShopChainSupported, configurator.isPendingShopAllowed)
        .flatMapLatest { bookingInfo -> shopsInteractor.observeShop(bookingInfo.shopId) }
        .asLiveData(scope)

    // Read off shopSource, after it, so the shop is at hand when its options are handled.
    val deliveryOptions = shopSource
        .map { shop -> shop?.permissions }
        .map { permissions ->
            runCatching {
                DeliveryOptionsResult(
                    isDeliveryAvailable = permissions?.isDeliveryAllowed == true,
                    isPickupAvailable = permissions?.isTakeawayAllowed == true,
                    isDeliveryWithoutContactSupported = permissions?.isDeliveryAllowed == true
                )
            }
        }

    internal val cartState = cartInteractor.observeCart().map { status -> status as? CartStatus }.asLiveData(scope)

    /** The payment ways the current shop takes for each way of getting the order. */
    val paymentMethods = shopSource.map { shop -> shop?.permissions?.paymentOptions }

    internal val deliveryPrice = combineLatest(shopSource.map { shop -> shop?.deliveryPrice }, cartState) { price, cart ->
        if (cart == null || cart.count == 0) 0.0 else price ?: 0.0
    }

    val orderTotalPrice = combineLatest(cartState.map { cart -> cart?.totalPrice?.toDouble() }, deliveryPrice) { total, delivery ->
        (total ?: 0.0) + (delivery ?: 0.0)
    }

    val uiEvents = MutableLiveData<List<OrderingUIEvent>>()

    /** The state of placing the pre-order: loading, done (with an [OrderingEvent] or none) or failed. */
    val preOrderState = MutableLiveData<DeleteState>()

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

        viewModelScope.launch { collectUiEvents() }
        updatedShop()
        checkDeepLinkExist()
    }

    override fun onCleared() {
        shopSource.removeObserver(preOrderObserver)

        eventChannel.cancel()
    }

    private fun updatedShop() {
        viewModelScope.launch {
            fetchCurrentShopId { shopId ->
                shopsInteractor.updateShop(shopId)
            }
        }
    }

    internal fun defaultShop() = ShopPreOrderParams(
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
                preOrderState.value = DeleteState.Navigate(OrderingEvent.Alert(title, message))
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
                                val timeFormat: DateFormat = SimpleDateFormat("HH:mm")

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
                                personsCount = null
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

    internal suspend fun fetchCurrentShopId(callback: suspend (Int) -> Unit) {
        shopsInteractor.bookingInfo(
            isShopChainSupported = configurator.isShopChainSupported,
            isPendingShopAllowed = configurator.isPendingShopAllowed
        ).onSuccess { bookingInfo -> bookingInfo?.let { callback(it.shopId) } }
    }

    internal suspend fun fetchShop(): Shop? {
        val bookingInfo = shopsInteractor.bookingInfo(
            isShopChainSupported = configurator.isShopChainSupported,
            isPendingShopAllowed = configurator.isPendingShopAllowed
        ).getOrNull() ?: return null

        return shopsInteractor.shopById(bookingInfo.shopId).getOrNull()
    }

    internal suspend fun fetchCart(): List<OfferItem>? {
        val bookingInfo = shopsInteractor.bookingInfo(
            isShopChainSupported = configurator.isShopChainSupported,
            isPendingShopAllowed = configurator.isPendingShopAllowed
        ).getOrNull() ?: return null

        return cartInteractor.cartItems(bookingInfo.shopId).getOrNull()
    }

    /** True when the screen should ask whether the cart is dropped for the deep link's order. */
    val pickUpDetails: Flow<Boolean> = deepLinkData.asFlow().map { it.isNotEmpty() }

    /** Whether the delivery address has a house number, so floor and office can be filled. */
    val isOfficeHasFloorValue: Flow<IsOfficeHasFloorValueState> = shopSource.asFlow().map { shop ->
        val params = shop?.preOrderParams
        when {
            params?.deliveryType != PreOrderDeliveryType.DELIVERY -> IsOfficeHasFloorValueState.NotDeliveryState
            params.houseNumber.isNullOrBlank() -> IsOfficeHasFloorValueState.IsOfficeEmptyState
            else -> IsOfficeHasFloorValueState.IsNotEmptyState
        }
    }

    /** The stored intercom code checked: letters and digits, at most 8. */
    val isIntercomCodeValidFlow: Flow<IsIntercomCodeValidResult> = storedValue { it?.intercomCode }.map { value ->
        val normalized = value.filter { it.isLetterOrDigit() }.take(MAX_ADDRESS_FIELD_LENGTH)
        if (normalized == value) IsIntercomCodeValidResult.Valid
        else IsIntercomCodeValidResult.Invalid(normalized, normalized.length)
    }

    /** The stored office number checked: letters and digits, at most 8. */
    val isOfficeNumverValidFlow: Flow<IsOfficeNumberValueResult> = storedValue { it?.officeNumber }.map { value ->
        val normalized = value.filter { it.isLetterOrDigit() }.take(MAX_ADDRESS_FIELD_LENGTH)
        if (normalized == value) IsOfficeNumberValueResult.Valid
        else IsOfficeNumberValueResult.Invalid(normalized, normalized.length)
    }

    /** The stored floor number checked: digits only, at most 3. */
    val isFloorNumberValidFlow: Flow<IsFloorNumberValueResult> = storedValue { it?.floorNumber }.map { value ->
        val normalized = value.filter { it.isDigit() }.take(MAX_FLOOR_LENGTH)
        if (normalized == value) IsFloorNumberValueResult.Valid
        else IsFloorNumberValueResult.Invalid(normalized, normalized.length)
    }

    /** True when the shop takes delivery orders only; null while no shop is known. */
    val isRestaurantSupportDeliverySingle: Boolean?
        get() = shopSource.value?.permissions?.let { permissions ->
            permissions.isDeliveryAllowed == true && permissions.isTakeawayAllowed != true &&
                permissions.isInPlaceAllowed != true
        }

    /**
     * A stored address field, checked once the screen has shown it: a field rewritten at once
     * would be set back by the binding's pass for the value before it, and again by the next.
     */
    private fun storedValue(field: (ShopPreOrderParams?) -> String?): Flow<String> =
        shopSource.asFlow().map { shop -> field(shop?.preOrderParams).orEmpty() }.distinctUntilChanged().debounce(FIELD_CHECK_DELAY_MS)

    /** Keeps the delivery type to one the shop allows: an unset or refused type gets the first allowed. */
    fun onHasDeliveryChanged() {
        val shop = shopSource.value ?: return
        val permissions = shop.permissions ?: return
        val allowed = listOfNotNull(
            PreOrderDeliveryType.DELIVERY.takeIf { permissions.isDeliveryAllowed == true },
            PreOrderDeliveryType.TAKEAWAY.takeIf { permissions.isTakeawayAllowed == true },
            PreOrderDeliveryType.IN_PLACE.takeIf { permissions.isInPlaceAllowed == true },
        )
        val current = shop.preOrderParams?.deliveryType
        if (allowed.isNotEmpty() && current !in allowed) {
            eventChannel.trySend(PreOrderInput.DeliveryType(allowed.first()))
        }
    }

    /**
     * Checks the stored date and time against the shop's schedule again, with an alert when it is
     * closed then. Before the shop's stored params are read there is nothing to check (the defaults
     * would replace them).
     */
    fun onPreOrderFromHistoryStateChanged() {
        updatePreOrderParams(verifySchedule = true, preOrderParams = shopSource.value?.preOrderParams ?: return)
    }

    /** The order button: a delivery without street or house asks for the address, else the pre-order is placed. */
    fun onClickAddress() {
        val params = shopSource.value?.preOrderParams
        if (params?.deliveryType == PreOrderDeliveryType.DELIVERY &&
            (params.streetName.isNullOrBlank() || params.houseNumber.isNullOrBlank())
        ) {
            uiEvents.value = listOf(OrderingUIEvent.NavigateToAddressEdit)
        } else {
            eventChannel.trySend(PreOrderInput.Unspecified)
        }
    }

    /** The toolbar's add-address action. */
    fun onClickAddAddress() {
        uiEvents.value = listOf(OrderingUIEvent.NavigateToAddressEdit)
    }

    /** A sign-in handed back that the pre-order may be placed: it is placed. */
    fun preOrderAutorization() {
        eventChannel.trySend(PreOrderInput.Unspecified)
    }

    /** Clears a chosen payment method that the shop does not take for the chosen delivery type. */
    suspend fun checkPaymentMethodValue() {
        val shop = fetchShop() ?: return
        val params = shop.preOrderParams ?: return
        val options = shop.permissions?.paymentOptions?.let { payments ->
            when (params.deliveryType) {
                PreOrderDeliveryType.DELIVERY -> payments.inDelivery
                PreOrderDeliveryType.TAKEAWAY -> payments.inTakeaway
                PreOrderDeliveryType.IN_PLACE -> payments.inPlace
                null -> null
            }
        } ?: return
        val accepted = when (params.paymentMethod) {
            PreOrderPaymentMethod.CASH -> options.byCash != false
            PreOrderPaymentMethod.CARD -> options.byCard != false
            PreOrderPaymentMethod.ONLINE -> options.online != false
            null -> true
        }
        if (!accepted) eventChannel.trySend(PreOrderInput.PaymentMethod(null))
    }

    /**
     * Sets the minutes the order takes to be ready (null: the configured offset), which the next
     * fastest time is counted with; the time already chosen stays (as the first commit's split of it).
     */
    fun setExpectedReadiness(minutes: Int?) {
        currentShopId.value = minutes
    }

    /** The person confirmed dropping the cart for the deep link's order: the cart is dropped. */
    fun onCancelPreOrderResult(confirmed: Boolean) {
        if (confirmed) eventChannel.trySend(PreOrderInput.Skipped)
    }

    /** The pre-order-created dialog was closed: its cart is dropped, as after any placed pre-order. */
    fun onCancelPreOrderCreatedDialogResult(confirmed: Boolean) {
        eventChannel.trySend(PreOrderInput.Skipped)
    }

    /**
     * Places the pre-order of the current shop's cart with its stored params, after the schedule
     * and delivery checks: a closed time gets the schedule alert, a delivery of undeliverable
     * offers or under the shop's minimum its alert, a placed order the created dialog.
     */
    suspend fun createPreOrder() {
        val shop = fetchShop() ?: return
        val params = shop.preOrderParams ?: return
        val cart = fetchCart()?.takeUnless { it.isEmpty() } ?: return
        val date = params.date
        val time = params.time
        if (date != null && time != null && shop.getStatusForDate(date, time) is WorkingHours.Schedule) {
            preOrderState.value = DeleteState.Navigate(
                OrderingEvent.Alert(
                    appContext.getString(R.string.ORDER_NOT_AVAILABLE_AT_TIME),
                    appContext.getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE) + "\n" + shop.getWorkingHoursText(appContext)
                )
            )
            return
        }
        // A delivery takes only offers that may be delivered, for at least the shop's minimal
        // delivery amount (CreatePreOrderBlock's delivery checks; an undeliverable offer is
        // reported first, a missing minimum reads as 0).
        if (params.deliveryType == PreOrderDeliveryType.DELIVERY) {
            val minimal = shop.permissions?.deliveryMinimalAmount
            val refusal = when {
                cart.any { it.permission?.isDeliveryAllowed == false } ->
                    appContext.getString(R.string.ITEMS_NOT_AVAILABLE_FOR_DELIVERY)
                (cartState.value?.totalPrice ?: 0f) < (minimal?.toFloatOrNull() ?: 0f) ->
                    appContext.getString(R.string.MIN_DELIVERY_MESSAGE_FORMAT, appContext.getString(R.string.currency, minimal))
                else -> null
            }
            if (refusal != null) {
                preOrderState.value = DeleteState.Navigate(OrderingEvent.Alert(appContext.getString(R.string.ATTENTION), refusal))
                return
            }
        }
        preOrderState.value = DeleteState.Loading
        ordersInteractor.placePreOrder(params.toPreOrderRequest(cart, shop.id, null))
            .onSuccess {
                analytics.purchase()
                preOrderState.value = DeleteState.Success
                // An online payment goes on to the payment page with the pre-order's payment link;
                // any other placed order has its cart dropped and the created dialog shown.
                if (params.paymentMethod == PreOrderPaymentMethod.ONLINE && it?.paymentUrl != null) {
                    preOrderState.value = DeleteState.Navigate(OrderingEvent.OnlinePayment(it.id,
                        org.json.JSONObject().put("payment_url", it.paymentUrl).put("amount", it.totalPrice).toString()))
                } else preOrderState.value = DeleteState.Navigate(null)
            }
            .onError { preOrderState.value = DeleteState.Error(it) }
    }

    private companion object {
        const val MAX_ADDRESS_FIELD_LENGTH = 8
        const val MAX_FLOOR_LENGTH = 3
        const val FIELD_CHECK_DELAY_MS = 300L
    }
}
