package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.f0_2
import androidx.lifecycle.u_2
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

/**
 * Serves the fragments held in fragmentList. The page count is the list's size.
 */
class OnboardingPagerAdapter(
    private val fragmentList: ArrayList<Fragment>,
    fragmentManager: f0_2,
    lifecycle: u_2
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun e(): Int = fragmentList.size

    /**
     * Returns the stored instance rather than a new one. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun z(position: Int): Fragment = fragmentList[position]
}
