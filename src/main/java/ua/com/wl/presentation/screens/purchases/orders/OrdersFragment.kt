package ua.com.wl.presentation.screens.purchases.orders

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentOrdersBinding
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapters.LoadStateFooterAdapter
import scopes.fragmentLifecycleScope
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.core.extensions.paging.loadingState
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.utils.AppDispatchers

@Injectable
class OrdersFragment : BaseMvvmFragment<FragmentOrdersBinding, OrdersFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: OrdersAdapter

    private fun attachListeners() {
        binding?.swipeRefresh?.setOnRefreshListener {
            viewLifecycleScope().launch {
                adapter.refresh()
            }
        }
        binding?.orderButton?.button?.clicks(throttle = 1000L, lfOwnerScope = viewLifecycleScope()) {
            viewModel?.signOut()
        }
        adapter.onItemClickListener = {
        }
        adapter.onRatingChangeListener = {
        }
    }

    private fun observeStates() {
        viewLifecycleScope().launch {
            // Any state emission rebinds the whole layout.
            viewModel?.states?.collect { binding?.invalidateAll() }
        }
        // The swipe indicator follows the adapter's load state, including loads started by
        // refresh.
        adapter.loadingState(viewScope()).observe(this) { isLoading ->
            binding?.swipeRefresh?.isRefreshing = isLoading
        }
    }

    private fun observeViewModel() {
        // When the flag is true, no orders are collected and the list stays empty.
        if (viewModel?.loginWithoutRegistration?.value == false) {
            // Uses the fragment lifecycle rather than the view lifecycle, matching the binding
            // that outlives the view. collectLatest drops an unfinished submit when new paging
            // data arrives.
            fragmentLifecycleScope().launch(AppDispatchers.background) {
                viewModel?.pagedOrders?.collectLatest { adapter.submitData(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observeViewModel, which reads this flag to decide whether to load
        // orders.
        viewModel?.loginWithoutRegistration?.setValue(
            activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)
        )

        // Runs on every view creation because click throttling is tied to the current view
        // lifecycle scope.
        attachListeners()

        // The adapter and observers are attached once per binding, which avoids duplicate
        // collectors.
        if (!isBindingReused) {
            binding?.recyclerViewOrders?.adapter =
                adapter.withLoadStateFooter(LoadStateFooterAdapter())

            observeStates()
            observeViewModel()
        }
    }

    override fun getLayoutId() = R.layout.fragment_orders

    override fun createViewModel(binding: FragmentOrdersBinding) =
        ViewModelProvider(this, viewModelFactory)[OrdersFragmentVM::class.java]

    override fun onPostBind() {}
}
