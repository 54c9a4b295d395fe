/*
 * After a 1.2-second delay, sets the host activity's loading flag to true. Cancelling the caller
 * during the wait skips it.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import kotlinx.coroutines.delay
import ua.com.wl.archetype.core.android.view.activity.BaseActivity

internal suspend fun RubricOffersFragment.resetLoadingAfterScroll() {
    delay(1200L)
    (activity as BaseActivity).loading.value = true
}
