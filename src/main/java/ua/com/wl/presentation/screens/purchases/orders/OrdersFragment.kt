/*
 * Shows paged orders in a list with a load-state footer and pull-to-refresh, and rebinds the
 * layout whenever the view model emits a loading state. On each view creation it copies the
 * login-without-registration flag from the activity intent into the view model, wires listeners,
 * attaches the adapter and starts view-scoped observers. Collection of orders starts only once per
 * fragment instance and only while the flag is false. It runs in the fragment's lifecycle scope on
 * the background dispatcher, so the injected adapter keeps receiving pages across view recreation.
 */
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
import kotlinx.coroutines.flow.map
import orders.Order
import ua.com.wl.core.extensions.lifecycle.fragmentLifecycleScope
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.paging.loadingState
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState
import ua.com.wl.utils.AppDispatchers

@Injectable
class OrdersFragment : BaseMvvmFragment<FragmentOrdersBinding, OrdersFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: OrdersAdapter

    /**
     * Guards observeViewModel so that a recreated view does not add a second collector of
     * pagedOrders.
     */
    private var isOrdersCollected = false

    private fun attachListeners() {
        // Refresh asks the adapter to reload its pages; the spinner is cleared by the
        // loading-state observer, not here.
        binding?.swipeRefresh?.setOnRefreshListener {
            viewLifecycleScope().launch {
                adapter.refresh()
            }
        }
        // signOut only turns notifications off through the auth repository, and its result is
        // ignored here.
        binding?.orderButton?.button?.clicks(throttle = 1000L, lfOwnerScope = viewLifecycleScope()) {
            viewModel?.signOut()
        }
        adapter.onItemClickListener = { order: Order -> attachListeners3(order) }
        adapter.onRatingChangeListener = { orderId -> attachListeners4(orderId) }
    }

    private fun observeStates() {
        viewLifecycleScope().launch {
            viewModel?.states?.collect { binding?.invalidateAll() }
        }
        viewLifecycleScope().launch {
            observeStates1()
        }
        adapter.pagingUiStates(viewLifecycleOwner).observe(viewLifecycleOwner) { observeStates2(it) }
        adapter.loadingState(viewLifecycleOwner).observe(viewLifecycleOwner) { isLoading ->
            binding?.swipeRefresh?.isRefreshing = isLoading
        }
    }

    private fun observeViewModel() {
        // With no intent extra the flag reads false, so orders are collected; when the extra is
        // true, no orders are requested.
        if (viewModel?.loginWithoutRegistration?.value == false) {
            fragmentLifecycleScope.launch(AppDispatchers.background) {
                viewModel?.pagedOrders?.collectLatest { adapter.submitData(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.loginWithoutRegistration?.setValue(
            activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)
        )

        attachListeners()

        // Each new view gets the adapter and its observers; the orders are collected once per
        // fragment, which avoids duplicate collectors.
        binding?.recyclerViewOrders?.adapter =
            adapter.withLoadStateFooter(LoadStateFooterAdapter())

        observeStates()
        if (!isOrdersCollected) {
            isOrdersCollected = true
            observeViewModel()
        }
    }

    override fun getLayoutId() = R.layout.fragment_orders

    override fun createViewModel(binding: FragmentOrdersBinding) =
        ViewModelProvider(this, viewModelFactory)[OrdersFragmentVM::class.java]

}
