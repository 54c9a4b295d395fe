package ua.com.wl.presentation.screens.offers.rubrics.rubric

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import ua.com.wl.utils.AppDispatchers

internal suspend fun RubricOffersFragment.observePagingData() {
    // collectLatest cancels a pending submitData once newer paging data arrives.
    viewModel?.pagingDataFlow?.collectLatest { data ->
        withContext(AppDispatchers.main.immediate) { adapter.submitData(data) }
    }
}
