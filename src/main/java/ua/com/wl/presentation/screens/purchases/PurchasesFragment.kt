/*
 * Hosts a two-tab pager of orders and pre-orders under a tab strip, and supplies the toolbar logo
 * and main menu. The binding outlives view recreation: onCreateView inflates it only the first
 * time and marks each later call as reuse. onViewCreated builds the pager adapter and tab mediator
 * only for a new binding, so a returning view keeps the pager it already had.
 */
package ua.com.wl.presentation.screens.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentPurchasesBinding
import extensions.inflateBinding
import extensions.recyclerView
import fragments.BaseFragment
import di.Injectable
import io.uployal.juicebar.R
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.core.extensions.widgets.disableListPreFetchingOnLowEndDevices
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragment
import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersFragment

@Injectable
class PurchasesFragment : BaseFragment(), ToolbarHost {

    companion object {
        const val INITIAL_TAB_POSITION = 0
    }

    /**
     * Set only when onCreateView finds an inflated binding; nothing here sets it back to false, so
     * after the first recreation the pager setup is skipped for good.
     */
    private var isBindingReused = false

    private lateinit var binding: FragmentPurchasesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        when {
            this::binding.isInitialized -> isBindingReused = true
            else -> binding = inflater.inflateBinding(
                R.layout.fragment_purchases,
                container
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isBindingReused) {

            val adapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {

                // The count must match the positions handled below and in the tab titles: 0 is
                // orders, 1 is pre-orders, and any other position throws.
                override fun getItemCount(): Int = 2
                override fun createFragment(position: Int): Fragment = when (position) {
                    0 -> OrdersFragment()
                    1 -> PreOrdersFragment()
                    else -> throw IllegalStateException("Invalid view pager position".toString())
                }
            }
            // With state saving off, the pager does not restore its own saved state. A limit of 2
            // covers both pages, so both child fragments are kept created at once.
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.recyclerView.disableListPreFetchingOnLowEndDevices()
            binding.viewPager.adapter = adapter

            // Each tab takes its title by position, with the same 0/1 mapping as createFragment,
            // so labels line up with pages.
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->
                when (position) {
                    0 -> tab.text = this.getString(R.string.orders_title)
                    1 -> tab.text = this.getString(R.string.preorders_title)
                }
            }.attach()
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        icon { R.drawable.ic_app_logo_toolbar }
        menu {
            R.menu.menu_main
        }
    }
}
