/*
 * Pushes each paging loading state into the view model's state flow when both exist.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import state.LoadingState

class PagingStateHandler(private val fragment: RubricOffersFragment) : (LoadingState) -> Unit {

    override fun invoke(pagingUiState: LoadingState) {
        fragment.viewModel?.stateFlow?.value = pagingUiState
    }
}
