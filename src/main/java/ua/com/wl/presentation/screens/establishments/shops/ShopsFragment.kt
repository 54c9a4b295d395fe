/*
 * Shows the shops in a paged list with a load-state footer and swipe-to-refresh, filled from the
 * view model's paging flow. A tap navigates to that shop's screen through the navigation
 * controller found by the establishments screen's id.
 */
package ua.com.wl.presentation.screens.establishments.shops

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import adapters.LoadStateFooterAdapter
import databinding.FragmentShopsBinding
import di.Injectable
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.findNavController
import preferences.AppPreferences
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.presentation.screens.establishments.ShopFragmentArgs

/** The list page of the establishments: the shops of the filtered city, nearest first. */
@Injectable
class ShopsFragment : BaseMvvmFragment<FragmentShopsBinding, ShopsFragmentVM>() {

    /**
     * lateinit: it must be set before createViewModel runs, or reading it throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var appPreferences: AppPreferences

    private val adapter = ShopsAdapter().apply {
        // The controller is looked up by the establishments screen's id rather than this
        // fragment's own. When none is found, the tap does nothing.
        onShopClick = { shop ->
            findNavController(R.id.establishmentsFragment)?.navigate(ShopFragmentArgs(shop.id))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_shops

    override fun createViewModel(binding: FragmentShopsBinding): ShopsFragmentVM {
        return ViewModelProvider(this, viewModelFactory)[ShopsFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requiredBinding
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())
        // adapter.refresh() reloads the paged data. The spinner is turned off by the load-state
        // collector below, not here.
        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state drives the spinner, so appending pages leaves it hidden.
            adapter.loadStateFlow.collectLatest { states ->
                this@ShopsFragment.binding?.swipeRefresh?.isRefreshing = states.refresh is LoadState.Loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a submission still in progress when a newer PagingData arrives.
            viewModel?.pagingData?.collectLatest { adapter.submitData(it) }
        }
    }
}
