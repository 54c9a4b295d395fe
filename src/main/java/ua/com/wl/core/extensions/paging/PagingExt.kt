package ua.com.wl.core.extensions.paging

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import state.LoadingState

/**
 * The list state these load states stand for: a refresh or append in flight is [LoadingState.Loading]
 * (with isRefresh for a refresh), a failed one [LoadingState.Error], otherwise [LoadingState.Loaded],
 * empty when [itemCount] is 0 and the end is reached. [previous] is kept while nothing changed.
 */
fun CombinedLoadStates.toLoadingState(previous: LoadingState?, itemCount: Int = 0): LoadingState {
    val next = when {
        refresh is LoadState.Loading -> LoadingState.Loading(isRefresh = true)
        refresh is LoadState.Error -> LoadingState.Error((refresh as LoadState.Error).error)
        append is LoadState.Loading -> LoadingState.Loading(isRefresh = false)
        append is LoadState.Error -> LoadingState.Error((append as LoadState.Error).error)
        else -> LoadingState.Loaded(
            isEmpty = itemCount == 0 && append.endOfPaginationReached,
            isEndReached = append.endOfPaginationReached
        )
    }
    return previous?.takeIf { it.sameAs(next) } ?: next
}

private fun LoadingState.sameAs(other: LoadingState): Boolean = when {
    this is LoadingState.Loading && other is LoadingState.Loading -> isRefresh == other.isRefresh
    this is LoadingState.Loaded && other is LoadingState.Loaded ->
        isEmpty == other.isEmpty && isEndReached == other.isEndReached
    else -> false
}

/** This adapter's list states as [LoadingState]s, for [owner]'s screen to observe. */
fun PagingDataAdapter<*, *>.pagingStates(owner: LifecycleOwner): Flow<LoadingState> =
    loadStateFlow.map { it.toLoadingState(null, itemCount) }.distinctUntilChanged { old, new -> old.sameAs(new) }

/** [pagingStates] as LiveData, collected in [owner]'s scope. */
fun PagingDataAdapter<*, *>.pagingUiStates(owner: LifecycleOwner): LiveData<LoadingState> =
    pagingStates(owner).asLiveData(owner.lifecycleScope.coroutineContext)

/** This adapter's raw load states as LiveData. */
fun PagingDataAdapter<*, *>.loadStatesLiveData(owner: LifecycleOwner): LiveData<CombinedLoadStates> =
    loadStateFlow.asLiveData(owner.lifecycleScope.coroutineContext)

/** The adapter's load states, for screens that read refresh/append themselves. */
fun pagingStates(adapter: PagingDataAdapter<*, *>, scope: LifecycleOwner): LiveData<CombinedLoadStates> =
    adapter.loadStatesLiveData(scope)

/** True while this adapter refreshes or appends. */
fun PagingDataAdapter<*, *>.loadingState(owner: LifecycleOwner): LiveData<Boolean> =
    loadStateFlow.map { it.refresh is LoadState.Loading || it.append is LoadState.Loading }
        .distinctUntilChanged()
        .asLiveData(owner.lifecycleScope.coroutineContext)

/**
 * The load states of all [adapters] as one: each of refresh, prepend and append is Loading while
 * any adapter's is, else the first error, else NotLoading (end reached only when all reached it).
 */
fun combinedPagingStates(
    vararg adapters: PagingDataAdapter<*, *>,
    scope: LifecycleOwner
): LiveData<CombinedLoadStates> =
    combine(adapters.map { it.loadStateFlow }) { states ->
        fun merge(pick: (CombinedLoadStates) -> LoadState): LoadState {
            val all = states.map(pick)
            return all.firstOrNull { it is LoadState.Loading }
                ?: all.firstOrNull { it is LoadState.Error }
                ?: LoadState.NotLoading(all.all { it.endOfPaginationReached })
        }
        val refresh = merge { it.refresh }
        val prepend = merge { it.prepend }
        val append = merge { it.append }
        CombinedLoadStates(refresh, prepend, append, LoadStates(refresh, prepend, append), null)
    }.asLiveData(scope.lifecycleScope.coroutineContext)

/** Asks the adapter to reload and suspends until that refresh has finished, well or not. */
suspend fun PagingDataAdapter<*, *>.awaitRefresh() = coroutineScope {
    // Listening starts before the refresh is asked for, so its Loading state can't be missed.
    val finished = async(start = CoroutineStart.UNDISPATCHED) {
        loadStateFlow.first { it.refresh is LoadState.Loading }
        loadStateFlow.first { it.refresh !is LoadState.Loading }
    }
    refresh()
    finished.await()
    Unit
}
