package ua.com.wl.presentation.screens.cart.ordering

import helpers.asFloatOrZero
import status.CartStatus
import pricing.DeliveryPrice

// -1 when no delivery prices are set, 0 when the cart status is unknown
internal val DeliveryPriceFinder:
        (List<DeliveryPrice>?, CartStatus?) -> Float =
    { deliveryPrices, cartStatus ->
        if (deliveryPrices.isNullOrEmpty()) -1f
        else if (cartStatus == null) 0f
        else deliveryPrices
            .last {
                // Takes the last price whose threshold is at most cartStatus.minutes, so list
                // order matters. last throws NoSuchElementException if none matches.
                with(it) {
                    cartStatus.minutes >= threshold().asFloatOrZero()
                }
            }.price().asFloatOrZero()
    }
