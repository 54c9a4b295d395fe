/*
 * Shows social projects in two tabs, active and finished, each a SocialProjectsListFragment page
 * created with a true or false flag. The view binding outlives the fragment's view. onCreateView
 * reuses the binding and sets viewRestored. onViewCreated builds the pager adapter and tab
 * mediator only while that flag is false, so they are set up once per binding. The toolbar shows a
 * back icon that navigates up, with the current navigation destination's label as its title.
 */
package ua.com.wl.presentation.screens.social_project.social_projects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import di.Injectable

import databinding.FragmentSocialProjectsBinding

import androidx.navigation.fragment.findNavController

import fragments.BaseFragment

import io.uployal.juicebar.R

import navigation.labelString

import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ViewRestorable
import toolbar.toolbarContent

import ua.com.wl.core.extensions.widgets.disableItemAnimator

import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragment

import extensions.inflateBinding
import views.recyclerViewOf

@Injectable
class SocialProjectsFragment : BaseFragment(), ToolbarHost, ViewRestorable {
	/**
	 * Becomes true once onCreateView hands back an already inflated binding, and nothing here sets
	 * it back to false.
	 */
	override var viewRestored = false
	override fun getToolbarContent(): ToolbarContent
		= toolbarContent {
			navigationIcon { R.drawable.ic_nav_back }
			title { findNavController().currentDestination?.labelString() }
			navigationClick {
				View.OnClickListener { findNavController().navigateUp() }
			}
		}

	private lateinit var binding: FragmentSocialProjectsBinding

	/**
	 * Inflates only on the first call; a later call, after the view was destroyed, returns the
	 * same root, so the pager and tabs built earlier are kept.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) =
		if (!this::binding.isInitialized) {
			binding = inflater.inflateBinding(R.layout.fragment_social_projects, container)
			binding.root
		} else {
			viewRestored = true
			binding.root
		}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		if (!viewRestored) {
			// Page 0 lists projects with the flag true and page 1 with false; any other position
			// throws IllegalStateException through error.
			val pagerAdapter = object : FragmentStateAdapter(this) {
				override fun getItemCount() = 2

				override fun createFragment(position: Int) =
					when (position) {
						0 -> SocialProjectsListFragment.newInstance(true)
						1 -> SocialProjectsListFragment.newInstance(false)
						else -> error("Invalid view pager position")
					}
			}

			binding.viewPager.setSaveEnabled(false)
			// With only two pages, a limit of 2 keeps both list pages created while the other one
			// is shown.
			binding.viewPager.offscreenPageLimit = 2
			binding.viewPager.recyclerViewOf().disableItemAnimator()

			binding.viewPager.adapter = pagerAdapter

			// Supplies the tab titles for the two pages
			val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
				tab.text = getString(if (position == 0) R.string.content_active else R.string.content_finished)
			}
			// Links tab selection to page scrolling: tab 0 is titled content_active and tab 1
			// content_finished.
			TabLayoutMediator(binding.tabLayout, binding.viewPager, tabConfigurationStrategy).attach()
		}
	}

	companion object {
		const val initialIndex = 0
	}
}
