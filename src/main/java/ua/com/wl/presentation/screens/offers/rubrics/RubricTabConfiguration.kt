package ua.com.wl.presentation.screens.offers.rubrics

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import offer.Rubric

/** Names each tab of the rubrics pager after the rubric its page shows. */
class RubricTabConfiguration(
    private val rubrics: List<Rubric>
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = rubrics[position].name
    }
}
