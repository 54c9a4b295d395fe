/*
 * Turns the adapter's load states into a remote presentation state and resets the recycler view's
 * layout whenever that state is PRESENTED. Other states leave the layout alone.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ua.com.wl.core.extensions.widgets.resetLayout
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState

internal suspend fun RubricOffersFragment.observeStates() {
    adapter.loadStateFlow.asRemotePresentationState()
        .map { it == RemotePresentationState.PRESENTED }
        .collectLatest { isPresented -> if (isPresented) binding?.recyclerView?.resetLayout() }
}
