/*
 * Feeds each paging data value from the view model's flow into the adapter.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import flows.collectFlow
import kotlinx.coroutines.withContext
import ua.com.wl.utils.AppDispatchers

private suspend inline fun PreOrdersFragment.collectOrdersPagingData() =
    viewModel?.ordersPagingData?.collectFlow {
        withContext(AppDispatchers.main.immediate) {
            adapter.submitData(it)
        }
    }
