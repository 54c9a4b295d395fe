/*
 * Chooses what to draw for a paging state: a spinner while refreshing, the empty view, the error
 * view, or the caller's content.
 */
package ua.com.wl.presentation.compose.state_screen_utils

import androidx.compose.runtime.Composable
import state.LoadingState

@Composable
fun PaginationStateScreen(
    pagingState: LoadingState?,
    content: @Composable () -> Unit,
) {
    when {
        pagingState is LoadingState.Refreshing && pagingState.isRefreshing -> ProgressBarScreen()
        // This must stay above the general Loaded branch, which would otherwise show content for
        // an empty, finished list.
        pagingState is LoadingState.Loaded && pagingState.isEmpty && pagingState.isEndReached -> EmptyScreen()
        pagingState is LoadingState.Error -> PaginationErrorScreen(pagingState)
        pagingState is LoadingState.Loading && !pagingState.isInProgress ||
            pagingState is LoadingState.Loaded ||
            pagingState is LoadingState.Refreshing && !pagingState.isRefreshing -> content()
        else -> Unit
    }
}
