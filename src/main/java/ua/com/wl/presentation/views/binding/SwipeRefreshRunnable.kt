/*
 * Runnable that later applies a refreshing state, fixed at construction, to a SwipeRefreshLayout.
 */
package ua.com.wl.presentation.views.binding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshRunnable(
    private val layout: SwipeRefreshLayout,
    private val refreshing: Boolean,
) : Runnable {
    override fun run() {
        layout.isRefreshing = refreshing
    }
}
