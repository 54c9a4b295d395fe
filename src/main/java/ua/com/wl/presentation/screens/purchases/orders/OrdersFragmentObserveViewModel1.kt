/*
 * Hands each paging snapshot from the view model to the adapter on the main dispatcher.
 */
package ua.com.wl.presentation.screens.purchases.orders

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import ua.com.wl.utils.AppDispatchers

internal suspend fun OrdersFragment.observeViewModel1() {
    viewModel?.pagedOrders?.collectLatest {
        // Using immediate avoids a redispatch when the collector already runs on main.
        withContext(AppDispatchers.main.immediate) {
            adapter.submitData(it)
        }
    }
}
