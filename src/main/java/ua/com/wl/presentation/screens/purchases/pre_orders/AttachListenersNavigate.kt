/*
 * Builds a PreOrderAction from the pre-order's id and navigates with the controller found for
 * purchasesFragment; if no controller is found, nothing happens.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import io.uployal.juicebar.R
import preorder.PreOrder
import navigation.findNavController
import ua.com.wl.presentation.screens.purchases.PreOrderAction

internal val navigate: PreOrdersFragment.(PreOrder) -> Unit = {
    findNavController(R.id.purchasesFragment)?.navigate(PreOrderAction(it.id))
}
