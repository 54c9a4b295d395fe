/*
 * Supplies one ShopInfoInjectable page per rubric name and passes the shop id and rubric name
 * through its arguments. The list is fixed for the adapter's lifetime, so a changed list needs a
 * new adapter.
 */
package ua.com.wl.presentation.screens.shop

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoInjectable

class ShopInfoPagerAdapter(private val shopId: Int, private val rubrics: List<String>, fragment: ShopFragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val rubricName = rubrics[position]
        return ShopInfoInjectable().apply {
            arguments = bundleOf("shop_id" to shopId, "rubric_name" to rubricName)
        }
    }

    override fun getItemCount(): Int {
        return rubrics.size
    }

}
