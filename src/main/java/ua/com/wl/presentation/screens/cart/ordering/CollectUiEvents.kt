/*
 * Consumes pre-order inputs from eventChannel one at a time and turns each into a call on the view
 * model. Create and delete requests run in their own viewModelScope coroutines. Every other input
 * is folded into a copy of the fetched shop's preOrderParams, or falls back to defaultShop(), and
 * then goes to updatePreOrderParams. currentShopId holds a readiness offset that is shared across
 * inputs: Unselected and DeliveryType write it, and Empty and DeliveryType read it when computing
 * the delivery time range.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.shop.extensions.getDeliveryTimeRange

internal suspend fun OrderingFragmentVM.collectUiEvents() {
    // collect suspends for as long as the channel stays open, so callers should launch this in its
    // own coroutine; inputs handled inline are applied in the order they arrive.
    eventChannel.receiveAsFlow().collect { input ->
        when(input) {
            is PreOrderInput.Unspecified -> viewModelScope.launch {
                createPreOrder()
            }

            is PreOrderInput.Unselected -> {
                // This resets the shared offset to the configured default, so a later Empty input
                // computes its time range from that default.
                currentShopId.value = configurator.preOrderTimeOffsetMin
                updatePreOrderParams(false, defaultShop())
            }

            is PreOrderInput.Skipped -> viewModelScope.launch {
                deletePreOrderBlock()
            }

            else -> {
                // Only a DateTime input sets this to true; every other input passes false.
                var updateFlag = false
                // Null when no shop is fetched, the shop has no preOrderParams, or the input is
                // unhandled; defaultShop() is then used.
                val newPreOrderParams = fetchShop()?.let { shop ->
                    when (input) {
                        is PreOrderInput.Empty -> {
                            // The offset currently stored is used, or the configured default if it
                            // is null; the pair's first value becomes the date and its second
                            // value becomes the time.
                            shop.getDeliveryTimeRange(
                                configurator.isUseRuLocale,
                                currentShopId.value ?: configurator.preOrderTimeOffsetMin
                            ).let { pair ->
                                shop.preOrderParams?.copy(date = pair.first, time = pair.second)
                            }
                        }

                        is PreOrderInput.Comment -> shop.preOrderParams?.copy(comment = input.comment)

                        is PreOrderInput.DateTime -> {
                            updateFlag = true
                            shop.preOrderParams?.copy(date = input.date, time = input.time)
                        }

                        is PreOrderInput.DeliveryType -> shop.permissions?.preOrderDeliveryOptions.let { delivery ->
                            currentShopId.value = when (input.type) {
                                PreOrderDeliveryType.DELIVERY -> delivery?.delivery?.expectedReadiness
                                    ?: configurator.preOrderTimeOffsetMin

                                PreOrderDeliveryType.TAKEAWAY -> delivery?.takeaway?.expectedReadiness
                                    ?: configurator.preOrderTimeOffsetMin

                                PreOrderDeliveryType.IN_PLACE -> delivery?.common?.expectedReadiness
                                    ?: configurator.preOrderTimeOffsetMin

                                else -> configurator.preOrderTimeOffsetMin
                            }
                            // The date and time are recomputed from the new offset, and
                            // paymentMethod is cleared so that a method chosen for the previous
                            // delivery type does not carry over.
                            shop.getDeliveryTimeRange(
                                configurator.isUseRuLocale,
                                currentShopId.value ?: configurator.preOrderTimeOffsetMin
                            ).let { pair ->
                                shop.preOrderParams?.copy(
                                    date = pair.first,
                                    time = pair.second,
                                    deliveryType = input.type,
                                    paymentMethod = null
                                )
                            }
                        }

                        // Delivery
                        is PreOrderInput.StreetName -> shop.preOrderParams?.copy(streetName = input.name)
                        is PreOrderInput.HouseNumber -> shop.preOrderParams?.copy(houseNumber = input.number)
                        is PreOrderInput.HouseEntrance -> shop.preOrderParams?.copy(houseEntrance = input.entrance)
                        is PreOrderInput.IntercomCode -> shop.preOrderParams?.copy(intercomCode = input.code)
                        is PreOrderInput.FloorNumber -> shop.preOrderParams?.copy(floorNumber = input.number)
                        is PreOrderInput.OfficeNumber -> shop.preOrderParams?.copy(officeNumber = input.number)

                        // InPlace
                        is PreOrderInput.NumberTable -> shop.preOrderParams?.copy(tableNumber = input.number)
                        is PreOrderInput.PersonsCount -> shop.preOrderParams?.copy(personsCount = input.count)

                        // Payment
                        is PreOrderInput.PaymentMethod -> shop.preOrderParams?.copy(paymentMethod = input.method)
                        is PreOrderInput.PaymentBanknote -> shop.preOrderParams?.copy(paymentBanknote = input.banknote)
                        is PreOrderInput.OperatorCallback -> shop.preOrderParams?.copy(operatorCallback = input.callback)
                        else -> null
                    }
                }

                // When newPreOrderParams is null, defaultShop() is passed in its place.
                updatePreOrderParams(updateFlag, newPreOrderParams ?: defaultShop())
            }
        }
    }
}
