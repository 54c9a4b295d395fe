/*
 * Passes the value fetchCurrentShopId supplies to cartInteractor.deletePreOrder.
 */
package ua.com.wl.presentation.screens.cart.ordering

internal suspend fun OrderingFragmentVM.deletePreOrderBlock() {
    fetchCurrentShopId {
        cartInteractor.deletePreOrder(it)
    }
}
