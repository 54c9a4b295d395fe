package ua.com.wl.presentation.screens.offers.rubrics

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import databinding.RubricsFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.navController
import ua.com.wl.archetype.core.android.view.activity.BaseActivity
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.lifecycleScopeOf
import ua.com.wl.core.extensions.widgets.disableChangeAnimations
import ua.com.wl.core.extensions.widgets.pagerRecyclerView
import ua.com.wl.core.extensions.widgets.setClickListener
import ua.com.wl.data.properties.Configurator
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContentOf
import ua.com.wl.utils.DialogUtils
import ua.com.wl.utils.ShopUtils

/**
 * Shows the selected shop's rubrics as pager pages with matching tabs, plus shop info, route,
 * phone, cart and shop-selection actions, and drives two motion layouts from transition states
 * held by the host BaseActivity.
 */
@Injectable
class RubricsFragment : BaseMvvmFragment<RubricsFragmentBinding, RubricsFragmentVM>(), ToolbarHost {

    companion object {
        /**
         * Fallback shop id for the search screen, so search gets 0 when no shop state has been
         * loaded yet.
         */
        private const val DEFAULT_VALUE = 0

        /**
         * One dialog callback only dismisses; the other launches signOut in the fragment's
         * lifecycleScope, so that call is cancelled if the fragment is destroyed first.
         */
        private fun showLoginDialog(fragment: RubricsFragment) {
            DialogUtils.showAlertDialog(
                fragment.requireContext(), true,
                fragment.getString(R.string.ONLY_LOGINED_AVAILABLE),
                fragment.getString(R.string.LOGIN_TO_PROCEED),
                fragment.getString(R.string.LOGIN),
                fragment.getString(R.string.DECLINE),
                { dialog -> dialog.dismiss() },
                { dialog ->
                    fragment.lifecycleScope.launch {
                        fragment.viewModel?.signOut()
                    }
                },
            )
        }

        /**
         * Order matters: the old mediator is detached first so it stops syncing tabs with the
         * pager, then the adapter is dropped and the tab strip emptied, leaving nothing from the
         * previous shop or list.
         */
        private fun RubricsFragment.resetTabsAndPager(rubricsBinding: RubricsFragmentBinding) {
            tabLayoutMediator?.detach()
            rubricsBinding.rubricsPager.adapter = null
            rubricsBinding.rubricsTabs.removeAllTabs()
        }
    }

    /**
     * The lateinit fields below must be injected before the view model, toolbar or view is
     * created, or reading them throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configurator: Configurator

    @Inject
    lateinit var analytics: Analytics

    /**
     * Last attached mediator, kept only so resetTabsAndPager can detach it; it stays null until a
     * shop with rubrics is first shown.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getLayoutId(): Int = R.layout.fragment_rubrics

    override fun getToolbarContent(): ToolbarContent
        = toolbarContentOf {
            // Exactly one of the back button and the logo is applied, depending on whether shop
            // chains are supported.
            val isShopChainSupported = configurator.isShopChainSupported
            if (isShopChainSupported) {
                showBackButton = true
            }
            if (!isShopChainSupported) {
                logo {
                    R.drawable.ic_app_logo_toolbar
                }
            }
            menu { R.menu.menu_offers }
            navigationClick {
                View.OnClickListener {
                    findNavController().navigateUp()
                }
            }
            onMenuItemClick = {
                when (it.itemId) {
                    R.id.menu_item_search -> {
                        // shopLoading holds the LOGIN_WITHOUT_REGISTRATION intent flag, so in that
                        // mode search shows the login dialog instead; both branches return true to
                        // mark the item handled, while other items return false.
                        if (viewModel?.shopLoading?.value == true) {
                            showLoginDialog(this@RubricsFragment)
                            true
                        } else {
                            // With no loaded shop, shop_id is sent as DEFAULT_VALUE, that is 0.
                            navController(R.id.rubricsFragment)?.navigate(
                                R.id.searchOffers,
                                bundleOf(
                                    "shop_id" to (viewModel?.rubricsUiState?.value?.id
                                        ?: DEFAULT_VALUE),
                                    "is_cart_enabled" to true
                                )
                            )
                            true
                        }
                    }
                    else -> false
                }
            }
        }

    override fun onResume() {
        // The host is cast to BaseActivity, which throws if it is another activity; setting true
        // lets the cart collector below reset the cart motion layout to its start.
        super.onResume()
        (activity as BaseActivity).transitionStateCart.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.viewItemList()
        // Copies the activity's intent flag; if there is no activity, shopLoading becomes null,
        // which counts as not true in the checks below.
        viewModel?.shopLoading?.value = activity?.intent
            ?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)
        // Before opening the cart, the cart transition state is set to null, which the cart
        // collector ignores, so the layout is left as it is; onResume sets it back to true on
        // return.
        binding?.cartCard
            ?.setClickListener(scope = lifecycleScopeOf(this)) {
                (activity as BaseActivity).transitionStateCart.value = null
                navController(R.id.rubricsFragment)?.navigate(
                    R.id.action_global_cart
                )
            }
        binding?.shopInfo?.setClickListener(scope = lifecycleScopeOf(this)) {
            // Same login gate as search: with the flag set, shop details are not opened.
            if (viewModel?.shopLoading?.value == true) {
                showLoginDialog(this)
            } else {
                viewModel?.rubricsUiState?.value?.also {
                    navController(R.id.rubricsFragment)?.navigate(
                        R.id.shop,
                        bundleOf("shop_id" to it.id)
                    )
                }
            }
        }
        // networkAvailable is set to false and then handed to openShop along with the false flag.
        binding?.routeView?.setClickListener(scope = lifecycleScopeOf(this)) {
            viewModel?.networkAvailable?.value = false
            viewModel?.rubricsUiState?.value?.also { shop ->
                ShopUtils.openShop(
                    requireActivity(),
                    configurator,
                    shop,
                    false,
                    viewModel?.networkAvailable
                )
            }
        }
        // The phone action mirrors the route action but resets and passes rubricsEmpty and uses
        // the true flag.
        binding?.phoneView?.setClickListener(scope = lifecycleScopeOf(this)) {
            viewModel?.rubricsEmpty?.value = false
            viewModel?.rubricsUiState?.value?.also { shop ->
                ShopUtils.openShop(
                    requireActivity(),
                    configurator,
                    shop,
                    true,
                    viewModel?.rubricsEmpty
                )
            }
        }

        binding?.selectShopCard
            ?.setClickListener(scope = lifecycleScopeOf(this)) {
                navController(R.id.rubricsFragment)?.navigate(
                    ActionOnlyNavDirections(R.id.action_global_select_shop)
                )
            }

        val transitionState = (activity as BaseActivity).transitionState
        val transitionOwner = viewLifecycleOwner
        // repeatOnLifecycle starts the collection on each resume of the view and cancels it on
        // pause, so changes made while paused are not acted on then.
        transitionOwner.lifecycleScope.launch {
            transitionOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                transitionState.collect {
                    when (it) {
                        // True snaps the layout to its start without animating; false animates it
                        // to the end; null leaves it untouched.
                        true -> {
                            binding?.motionLayout?.progress = 0f
                        }
                        false -> {
                            binding?.motionLayout?.transitionToEnd()
                        }
                        else -> Unit
                    }
                }
            }
        }

        val transitionStateCart = (activity as BaseActivity).transitionStateCart
        val cartOwner = viewLifecycleOwner
        cartOwner.lifecycleScope.launch {
            cartOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                transitionStateCart.collect {
                    when (it) {
                        true -> {
                            binding?.cartMotionLayout?.progress = 0f
                        }
                        false -> {
                            binding?.cartMotionLayout?.transitionToEnd()
                        }
                        else -> Unit
                    }
                }
            }
        }

        // Pager and tabs are set up on every view creation, a restored one too
        run {
            binding?.apply {
                // The pager saves and restores no state of its own, so a restored view shows only
                // the adapter built below.
                rubricsPager.isSaveEnabled = false

                // Disable change animation
                rubricsPager.pagerRecyclerView()?.disableChangeAnimations()

                // Uses the view as owner, so each new view registers exactly one observer.
                viewModel?.rubrics?.observe(viewLifecycleOwner) { rubricsList ->
                    if (rubricsList.isNullOrEmpty()) {
                        // A null or empty rubrics list clears any pages and tabs already shown.
                        this@RubricsFragment.resetTabsAndPager(this@apply)
                    } else {
                        // Every shop emission rebuilds the pager from scratch, because the adapter
                        // is built with the shop id and cannot switch shops in place. The observer
                        // of the previous rubrics list is dropped first, so only this list is used.
                        viewModel?.rubricsUiState?.removeObservers(viewLifecycleOwner)
                        // Example: rubrics list A and shop id 5 give an adapter for (A, 5); a
                        // switch to shop 7 rebuilds it as (A, 7); a new list B replaces this
                        // observer, and LiveData hands the current shop to it at once, giving (B,
                        // current id).
                        viewModel?.rubricsUiState?.observe(viewLifecycleOwner) { shop ->
                            if (shop?.id == null) {
                                // A missing shop or shop id clears the pager instead of building
                                // pages.
                                this@RubricsFragment.resetTabsAndPager(this@apply)
                            } else {
                                // Reset runs before the new adapter, so the previous mediator is
                                // detached before a new one attaches to the same tabs and pager.
                                this@RubricsFragment.resetTabsAndPager(this@apply)

                                // Keeps one page on each side of the current page alive.
                                rubricsPager.offscreenPageLimit = 1
                                rubricsPager.adapter = RubricsPagerAdapter(
                                    this@RubricsFragment,
                                    rubricsList,
                                    shop.id
                                )
                                // Tabs are configured from the same rubrics list as the adapter,
                                // so tab count and page count match.
                                TabLayoutMediator(
                                    rubricsTabs,
                                    rubricsPager,
                                    RubricTabConfiguration(rubricsList)
                                ).also {
                                    // Stored before attaching so the next reset can detach it.
                                    tabLayoutMediator = it
                                    it.attach()
                                }
                                // Each rebuild starts on the first rubric without a scroll
                                // animation.
                                rubricsPager.setCurrentItem(0, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing.
     */
    fun onPostBinding() = Unit

    /**
     * The view model is scoped to the fragment, so a recreated view observes the same instance;
     * that is why observers above use viewLifecycleOwner.
     */
    override fun createViewModel(binding: RubricsFragmentBinding): BaseFragmentViewModel =
        ViewModelProvider(this, viewModelFactory)[RubricsFragmentVM::class.java]
}
