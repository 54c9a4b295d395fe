/*
 * Opens the rate-order screen for the given id through the purchases navigation controller; it is
 * skipped when the controller is null.
 */
package ua.com.wl.presentation.screens.purchases.orders

import io.uployal.juicebar.R
import navigation.findNavController
import ua.com.wl.presentation.screens.purchases.RateOrderAction

internal fun OrdersFragment.attachListeners4(orderId: Int) {
    findNavController(R.id.purchasesFragment)
        ?.navigate(RateOrderAction(orderId))
}
