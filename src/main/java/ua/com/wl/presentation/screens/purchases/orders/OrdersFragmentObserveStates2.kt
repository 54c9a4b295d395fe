/*
 * Stores the given paging loading state in the view model's states holder.
 */
package ua.com.wl.presentation.screens.purchases.orders

import state.LoadingState

internal fun OrdersFragment.observeStates2(pagingUiState: LoadingState) {
    viewModel?.states?.value = pagingUiState
}
