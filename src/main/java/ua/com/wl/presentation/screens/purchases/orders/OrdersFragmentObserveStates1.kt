/*
 * Scrolls the orders list back to the top each time the adapter's remote load state is PRESENTED.
 */
package ua.com.wl.presentation.screens.purchases.orders

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState

internal suspend fun OrdersFragment.observeStates1() {
    adapter.loadStateFlow
        .asRemotePresentationState()
        .map { it == RemotePresentationState.PRESENTED }
        .collectLatest {
            // collectLatest drops a pending step when a newer state arrives, and the scroll is
            // skipped once the binding is null.
            if (it) binding?.recyclerViewOrders?.scrollToTop()
        }
}
