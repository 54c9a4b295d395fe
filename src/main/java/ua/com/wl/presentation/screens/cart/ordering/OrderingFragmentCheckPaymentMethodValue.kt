/*
 * After fetchShop yields a shop, observes deliveryOptions with a PaymentMethodOffersHandler bound
 * to that shop; any null along the way ends the call quietly.
 */
package ua.com.wl.presentation.screens.cart.ordering

suspend fun OrderingFragment.checkPaymentMethodValue() {
    val viewModel = viewModel ?: return
    val shop = viewModel.fetchShop() ?: return
    val liveData = this.viewModel?.deliveryOptions ?: return
    liveData.observe(this, LambdaObserver(PaymentMethodOffersHandler(shop, this)))
}
