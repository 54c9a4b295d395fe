/*
 * Loads the shop matching the configured pre-order and delivery flags and saves its id as current;
 * a result without data leaves the stored id unchanged.
 */
package ua.com.wl.presentation.screens.cart.ordering

suspend fun updatedShop(viewModel: OrderingFragmentVM) {
    val isPreOrder = viewModel.configurator.isPreOrderEnabled()
    val isDelivery = viewModel.configurator.isDeliveryEnabled()

    val shop = viewModel.shopsInteractor.loadShop(isPreOrder, isDelivery).data

    shop?.let { viewModel.shopsInteractor.saveCurrentShopId(it.id) }
}
