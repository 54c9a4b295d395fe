/*
 * Creates one ChainInfoFragment per rubric name, in list order, with the chain id and that name
 * passed as "chain_id" and "rubric_name" arguments.
 */
package ua.com.wl.presentation.screens.chain

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoFragment

internal class ChainInfoPagerAdapter(
    val chainId: Int,
    val rubricNames: List<String>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = rubricNames.size

    override fun createFragment(position: Int): Fragment {
        val rubricName = rubricNames[position]
        val fragment = ChainInfoFragment()
        fragment.arguments = bundleOf(
            "chain_id" to chainId,
            "rubric_name" to rubricName
        )
        return fragment
    }
}
