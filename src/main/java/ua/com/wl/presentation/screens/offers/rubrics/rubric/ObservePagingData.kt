/*
 * Feeds each paging snapshot from the view model into the adapter on the main thread.
 * collectLatest cancels an unfinished submit when a newer snapshot arrives.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RubricOffersFragment.observePagingData() {
    viewModel?.pagingDataFlow?.collectLatest { data ->
        withContext(Dispatchers.Main.immediate) { adapter.submitData(data) }
    }
}
