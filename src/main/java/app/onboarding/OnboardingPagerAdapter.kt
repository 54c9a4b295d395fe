/*
 * Feeds a fixed list of page fragments to a ViewPager2.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class OnboardingPagerAdapter(
    private val fragmentList: ArrayList<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = fragmentList.size

    /**
     * Returns the stored instance, not a new one; a position at or beyond the list size throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
