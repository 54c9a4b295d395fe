/*
 * Navigates through the purchases navigation controller to the screen for one order, passing only
 * its id; nothing happens if no controller is found.
 */
package ua.com.wl.presentation.screens.purchases.orders

import io.uployal.juicebar.R
import orders.Order
import navigation.findNavController
import ua.com.wl.presentation.screens.purchases.OrderAction

internal fun OrdersFragment.attachListeners3(order: Order) {
    findNavController(R.id.purchasesFragment)
        ?.navigate(OrderAction(order.id))
}
