/*
 * Pushes each reported loading state into the view model's state flow, doing nothing without a
 * view model.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import state.LoadingState

private val observeStatesPagingState: PreOrdersFragment.(LoadingState) -> Unit = {
    viewModel?.stateFlow?.value = it
}
