package ua.com.wl.utils.pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan

/**
 * Where a refresh stands between the remote source and the list on screen: loading from the
 * network, then from the local source, then [PRESENTED] once the list shows its result.
 */
enum class RemotePresentationState {
    INITIAL, REMOTE_LOADING, SOURCE_LOADING, PRESENTED
}

/** The [RemotePresentationState] these load states go through; PRESENTED once per finished refresh. */
fun Flow<CombinedLoadStates>.asRemotePresentationState(): Flow<RemotePresentationState> =
    scan(RemotePresentationState.INITIAL) { state, loadState ->
        when (state) {
            RemotePresentationState.PRESENTED -> when (loadState.mediator?.refresh ?: loadState.refresh) {
                is LoadState.Loading -> RemotePresentationState.REMOTE_LOADING
                else -> state
            }
            RemotePresentationState.INITIAL -> when (loadState.mediator?.refresh ?: loadState.refresh) {
                is LoadState.Loading -> RemotePresentationState.REMOTE_LOADING
                else -> state
            }
            RemotePresentationState.REMOTE_LOADING -> when (loadState.mediator?.refresh ?: loadState.refresh) {
                is LoadState.Loading -> state
                is LoadState.NotLoading ->
                    if (loadState.mediator == null) RemotePresentationState.PRESENTED
                    else RemotePresentationState.SOURCE_LOADING
                is LoadState.Error -> RemotePresentationState.PRESENTED
            }
            RemotePresentationState.SOURCE_LOADING -> when (loadState.source.refresh) {
                is LoadState.Loading -> RemotePresentationState.SOURCE_LOADING
                is LoadState.NotLoading -> RemotePresentationState.PRESENTED
                is LoadState.Error -> RemotePresentationState.PRESENTED
            }
        }
    }.distinctUntilChanged()
