/*
 * Links list scrolling to the hosting BaseActivity's app bar and bottom bar and to the fragment's
 * scrollJob. When scrolling stops, it launches resetLoadingAfterScroll in the fragment's view
 * scope and keeps the job, and any other scroll state cancels that job. Scrolling down hides the
 * bottom bar and collapses the app bar. Scrolling up shows the bottom bar and expands the app bar
 * near the top.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import ua.com.wl.archetype.core.android.view.activity.BaseActivity
import ua.com.wl.core.extensions.lifecycle.viewScope

class RubricOffersScrollListener(
    private val fragment: RubricOffersFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.scrollJob = fragment.viewScope().launch {
                fragment.resetLoadingAfterScroll()
            }
            // canScrollVertically(-1) is false only at the top of the list, so the app bar is
            // expanded there.
            if (!recyclerView.canScrollVertically(-1)) {
                (fragment.activity as BaseActivity).appBarExpanded.value = true
            }
        } else {
            fragment.scrollJob?.cancel()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast throws if the list uses a layout manager other than LinearLayoutManager.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val completelyVisibleItemPos = lm.findFirstCompletelyVisibleItemPosition()
        if (dy > 0) {
            val activity = fragment.activity as BaseActivity

            // The check is for equality, so the app bar collapses only on a scroll event where
            // position 3 is exactly the first fully visible item.
            if (completelyVisibleItemPos == 3) activity.appBarExpanded.value = false
            activity.bottomBarVisible.value = false
        } else if (dy < 0) {
            val activity = fragment.activity as BaseActivity

            activity.bottomBarVisible.value = true
            // Expands only when item 0 is fully visible while scrolling up.
            if (completelyVisibleItemPos == 0) activity.appBarExpanded.value = true
        }
    }
}
