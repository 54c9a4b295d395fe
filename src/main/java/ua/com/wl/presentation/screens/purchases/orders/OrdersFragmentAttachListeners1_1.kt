/*
 * Calls the paging awaitRefresh extension on the fragment's adapter, suspending the caller until
 * it returns.
 */
package ua.com.wl.presentation.screens.purchases.orders

import ua.com.wl.core.extensions.paging.awaitRefresh

internal suspend fun OrdersFragment.attachListeners1_1() {
    adapter.awaitRefresh()
}
