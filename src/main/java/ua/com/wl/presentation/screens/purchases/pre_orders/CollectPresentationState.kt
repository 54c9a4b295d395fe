/*
 * Reduces the adapter's load states to presentation states and notifies the recycler view each
 * time the list is reported as presented.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import flows.collectFlow
import kotlinx.coroutines.flow.map
import ua.com.wl.core.extensions.widgets.notifyPresented
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.presentationStates

private suspend inline fun PreOrdersFragment.collectPresentationState() = adapter.loadStateFlow.presentationStates()
    .map { it == RemotePresentationState.PRESENTED }
    .collectFlow {
        // Any state other than PRESENTED maps to false and is ignored.
        if (it) {
            binding?.recyclerView?.run { notifyPresented() }
        }
    }
