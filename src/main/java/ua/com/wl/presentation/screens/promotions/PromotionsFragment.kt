/*
 * Shows the promotions paged by PromotionsFragmentVM, with a load-state footer, pull-to-refresh
 * and a filter menu. Row taps from PromotionsAdapter open the promotion screen with promotion_id
 * and shop_id. The answer from the filter screen arrives as a navigation result under
 * "promotions_filter" and is written to the view model's filter. The view model then pages the
 * matching promotions again, and collecting the promotions flow passes each new PagingData to the
 * adapter.
 */
package ua.com.wl.presentation.screens.promotions

import adapters.LoadStateFooterAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.FragmentPromotionsBinding
import di.Injectable
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.findNavControllerSafely
import navigation.getNavigationResultLiveData
import navigation.removeNavigationResult
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import navigation.labelString
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import ua.com.wl.core.extensions.paging.awaitRefresh

/** The promotions of the current shop, paged; a tap opens the promotion. */
@Injectable
class PromotionsFragment : BaseMvvmFragment<FragmentPromotionsBinding, PromotionsFragmentVM>(), ToolbarHost {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val promotionsAdapter = PromotionsAdapter().apply {
        // currentShopId suspends, so the navigation runs in a coroutine. With no view model or no
        // current shop, the shop id is 0, and a promotion without an id is sent as 0.
        onPromoClick = { promotion ->
            lifecycleScope.launch {
                val shopId = viewModel?.currentShopId() ?: 0
                findNavControllerSafely(R.id.promotionsFragment)?.navigate(
                    R.id.promotion,
                    bundleOf("promotion_id" to (promotion.id ?: 0), "shop_id" to shopId)
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_promotions

    override fun createViewModel(binding: FragmentPromotionsBinding) =
        ViewModelProvider(this, viewModelFactory)[PromotionsFragmentVM::class.java]

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { findNavController().currentDestination?.labelString() }
        // The menu handler reports a click as handled only for the filter item. With no view
        // model, the filter screen gets an empty PromotionsFilter, which means all types.
        menu { R.menu.menu_promotions }
        // The filter screen opens with the filter in force and hands the chosen one back.
        onMenuItemClick = { item ->
            (item.itemId == R.id.menu_item_filter).also { isFilter ->
                if (isFilter) findNavControllerSafely(R.id.promotionsFragment)?.navigate(
                    R.id.promotionsFilter, bundleOf("filter" to (viewModel?.filter?.value ?: PromotionsFilter()))
                )
            }
        }
        onNavigationClick {
            View.OnClickListener { findNavController().navigateUp() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeRefresh?.setOnRefreshListener {
            fragmentScope().launch {
                // The spinner stops only after awaitRefresh returns, not when the gesture ends.
                promotionsAdapter.awaitRefresh()
                binding?.swipeRefresh?.isRefreshing = false
            }
        }
        binding?.recyclerView?.adapter = promotionsAdapter.withLoadStateFooter(LoadStateFooterAdapter())
        getNavigationResultLiveData<PromotionsFilter>("promotions_filter")?.observe(viewLifecycleOwner) { filter ->
            removeNavigationResult("promotions_filter")
            // A null result is ignored. A reload happens only when the shop-and-type pair changes:
            // in shop 5, going from all types to OFFER_DISCOUNT turns (5, null) into (5,
            // OFFER_DISCOUNT) and starts a new paged query, while handing back the same type
            // changes nothing.
            if (filter != null) viewModel?.filter?.value = filter
        }
        // The adapter and its pages belong to the fragment, so the list is collected once.
        if (isInitialized) return
        lifecycleScope.launch {
            // collectLatest drops a submission still running when a newer PagingData arrives.
            viewModel?.promotions?.collectLatest { promotionsAdapter.submitData(it) }
        }
    }
}
