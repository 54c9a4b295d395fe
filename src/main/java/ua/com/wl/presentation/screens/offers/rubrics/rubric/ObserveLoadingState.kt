/*
 * Enables swipe-to-refresh only while the host activity's loading flow emits true; false or null
 * disables it.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import kotlinx.coroutines.flow.collectLatest
import ua.com.wl.archetype.core.android.view.activity.BaseActivity

internal suspend fun RubricOffersFragment.observeLoadingState() {
    (activity as BaseActivity).loadingFlow.collectLatest {
        binding?.swipeRefresh?.isEnabled = it == true
    }
}
