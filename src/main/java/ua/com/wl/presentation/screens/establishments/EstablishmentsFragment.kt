/*
 * Shows a two-page pager, a map page and a list page, under tabs labelled MAP and LIST, with a
 * toolbar that has a logo and a close item that navigates up. The binding is inflated once and
 * kept for the fragment's lifetime. When the view is created again, the same root is returned.
 * onViewCreated then skips pager setup because the kept views still hold their adapter and tab
 * mediator.
 */
package ua.com.wl.presentation.screens.establishments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter

import databinding.FragmentEstablishmentsBinding

import com.google.android.material.tabs.TabLayoutMediator

import fragments.BaseFragment

import ua.com.wl.core.extensions.widgets.pagerRecyclerView

import io.uployal.juicebar.R

import ua.com.wl.core.extensions.widgets.disableChangeAnimations
import ua.com.wl.presentation.screens.establishments.map.MapFragment
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment

import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarCallbacks
import toolbar.toolbarContent

class EstablishmentsFragment : BaseFragment(), ToolbarHost, ToolbarCallbacks {
    /**
     * Set by onCreateView only when a binding already exists, and read by onViewCreated. Once true
     * it never resets, so setup runs only on the first view creation.
     */
    private var isRecreated = false
    private lateinit var binding: FragmentEstablishmentsBinding

    companion object {
        const val defaultPosition = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding outlives view destruction, so every later call returns the same root view
        // instead of inflating a new one.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_establishments, container, false
            )
        } else {
            isRecreated = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching a second adapter and TabLayoutMediator to the kept views would duplicate
        // setup, so recreation returns here.
        if (isRecreated) return

        val pagerAdapter = object : FragmentStateAdapter(this) {
            // Must match the branches of createFragment and the tab titles, which handle positions
            // 0 and 1; any other position throws.
            override fun getItemCount() = 2

            override fun createFragment(position: Int) = when (position) {
                0 -> MapFragment()
                1 -> ShopsFragment()
                else -> throw IllegalStateException("Invalid view pager position")
            }
        }

        with(binding) {
            // ViewPager2 does not write its state into the saved bundle, and swiping is off, so
            // pages change only through the tabs.
            viewPager.isSaveEnabled = false
            viewPager.isUserInputEnabled = false
            // A limit of 2 keeps both pages attached even when the other tab is shown.
            viewPager.offscreenPageLimit = 2
            disableChangeAnimations(viewPager.pagerRecyclerView())
            viewPager.adapter = pagerAdapter
            TabLayoutMediator(
                tabLayout, viewPager
            ) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.MAP)
                    1 -> getString(R.string.LIST)
                    else -> throw IllegalStateException("Invalid tab position")
                }
            }.attach()
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        logo {
            R.drawable.ic_app_logo_toolbar
        }
        menu {
            R.menu.menu_close
        }
        onMenuItemClick = {
            when (it.itemId) {
                // Returning true marks the close click as handled; any other item returns false
                // and is left unhandled.
                R.id.menu_item_close -> {
                    findNavController().navigateUp()
                    true
                }
                else -> false
            }
        }
    }
}
