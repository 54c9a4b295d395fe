/*
 * Shows a paged list of promotions with pull-to-refresh and a filter screen. The view model's
 * paging flow is collected and submitted to the adapter. A filter chosen on the filter screen
 * comes back as the "promotion_filter" navigation result and is passed to the view model through
 * applyFilter. Paging load states decide when to scroll the list back to the top. The adapter and
 * its observers are attached only on the first view creation, while the listeners are set on every
 * view creation.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall

import adapters.LoadStateFooterAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.OverallPromotionsFragmentBinding
import di.Injectable
import io.uployal.juicebar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.currentNavDestination
import navigation.findNavControllerSafely
import navigation.getNavigationResultLiveData
import navigation.removeNavigationResult
import navigation.labelText
import state.LoadingState
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.launchInLifecycle
import ua.com.wl.core.extensions.lifecycle.lifecycleScopeOf
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.presentation.screens.promotions.PromotionsAdapter
import ua.com.wl.presentation.screens.promotions_retail.filter_retail.PromotionsRetailFilter
import ua.com.wl.utils.AppDispatchers

@Injectable
class OverallPromotionsFragment : BaseMvvmFragment<OverallPromotionsFragmentBinding, OverallPromotionsFragmentVM>(),
    ToolbarHost {
    /** Builds the view model, which takes no arguments. */
    var viewModelFactories: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    private val args: OverallPromotionsFragmentArgs by navArgs()

    private val promotionsAdapter = PromotionsAdapter().also {
        // Opening a promotion stops without navigating if no nav controller is found or the
        // promotion has no id. The shop id falls back to 0 when there is no view model or current
        // shop.
        it.onPromoClick = { promotion ->
            launchInLifecycle {
                val navController = findNavControllerSafely(R.id.overallPromotionsFragment)
                    ?: return@launchInLifecycle
                navController.navigate(
                    OverallPromotionsFragmentDirections.PromotionAction(
                        promotion.id ?: return@launchInLifecycle,
                        viewModel?.fetchCurrentShop()?.shopId ?: 0,
                        false,
                        false
                    )
                )
            }
        }
    }

    // Set while the initial load runs; the list is scrolled to the top once it has loaded
    private var _isOverallScrollSet: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // awaitRefresh runs in a coroutine scoped to this fragment, so the refresh listener itself
        // returns at once.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            lifecycleScopeOf(this).launch {
                promotionsAdapter.awaitRefresh()
            }
        }
        // The filter screen gets the current filter under "filter", or a
        // PromotionsRetailFilter(null) when the view model has none.
        binding?.fab?.clicks(lfOwnerScope = lifecycleScopeOf(this)) {
            findNavControllerSafely(R.id.overallPromotionsFragment)?.navigate(
                R.id.promotionsFilterRetail, bundleOf("filter" to (viewModel?.filter ?: PromotionsRetailFilter(null)))
            )
        }

        // The result is removed before it is applied, so an observer registered on the next view
        // creation does not apply the same filter again.
        getNavigationResultLiveData<PromotionsRetailFilter>("promotion_filter")
            ?.observe(viewLifecycleOwner) { filter ->
                removeNavigationResult("promotion_filter")
                viewModel?.applyFilter(filter)
            }

        // Everything above runs on each view creation; everything below runs only while
        // isInitialized is false, so the adapter and its observers are attached once per
        // fragment.
        if (isInitialized) return

        binding?.recyclerView?.adapter = promotionsAdapter.withLoadStateFooter(LoadStateFooterAdapter())

        // Observed with the fragment as owner because this block runs once per fragment. Example:
        // a refresh emits Loading(isRefresh=true), which sets the flag, and the following Loaded
        // scrolls to the top and clears it. An append emits Loading(isRefresh=false), so its
        // Loaded does not scroll.
        promotionsAdapter
            .pagingUiStates(viewLifecycleOwner)
            .observe(this) { state ->
                if (state is LoadingState.Loading) {
                    _isOverallScrollSet = state.isRefresh
                } else if (state is LoadingState.Loaded && _isOverallScrollSet) {
                    _isOverallScrollSet = false
                    binding?.recyclerView?.scrollToTop()
                }
            }

        lifecycleScope.launch(AppDispatchers.main) {
            // collectLatest cancels the previous submitData when a new PagingData arrives, for
            // example after a filter is applied. submitData suspends for as long as its data is
            // current.
            viewModel?.pagingDataFlow?.collectLatest { pagingData ->
                withContext(Dispatchers.Main.immediate) {
                    promotionsAdapter.submitData(pagingData)
                }
            }
        }
    }

    /**
     * The provider is scoped to the fragment, so the same view model is returned across view
     * recreations.
     */
    override fun createViewModel(binding: OverallPromotionsFragmentBinding): OverallPromotionsFragmentVM =
        ViewModelProvider(this, viewModelFactories)[OverallPromotionsFragmentVM::class.java]

    /**
     * Toolbar with a back icon, the current destination's label as title, and a click that
     * navigates up.
     */
    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { currentNavDestination()?.labelText() }
        navigationClick { View.OnClickListener { findNavController().navigateUp() } }
    }

    override fun getLayoutId(): Int = R.layout.fragment_promotions_overall

    fun bindViewModel() {}
}
