package ua.com.wl.presentation.views.binding

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import state.LoadingState

/** Shows a list's progress bar, the list itself and its pull-to-refresh spinner from the list's loading state. */
object LoadingBindings {

    /** The progress bar shows only during the first load. */
    @JvmStatic
    fun bindProgress(progressBar: ProgressBar, state: LoadingState?) {
        progressBar.visibility =
            if (state is LoadingState.LoadingOnce || (state is LoadingState.Loading && state.isInProgress && !state.isRefresh)) View.VISIBLE
            else View.GONE
    }

    /** The list hides only while it failed. */
    @JvmStatic
    fun bindList(recyclerView: RecyclerView, state: LoadingState?) {
        recyclerView.visibility = if (state is LoadingState.Error) View.GONE else View.VISIBLE
    }

    /** The spinner turns while a refresh runs and stops otherwise. */
    @JvmStatic
    fun bindRefresh(refreshLayout: SwipeRefreshLayout, state: LoadingState?) {
        refreshLayout.isRefreshing = when (state) {
            is LoadingState.Refreshing -> state.isRefreshing
            is LoadingState.Loading -> state.isRefresh && state.isInProgress
            else -> false
        }
    }
}
