package ua.com.wl.presentation.screens.purchases.pre_orders

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import databinding.FragmentPreOrdersBinding
import di.ScopeSpecialContainer
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapters.LoadStateFooterAdapter
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.paging.loadStatesLiveData
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.utils.AppDispatchers

@ScopeSpecialContainer
class PreOrdersFragment : BaseMvvmFragment<FragmentPreOrdersBinding, PreOrdersFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: PreOrdersAdapter

    override val layoutId = R.layout.fragment_pre_orders

    override fun setupBinding() {}

    override fun createViewModel(binding: FragmentPreOrdersBinding) = ViewModelProvider(this, viewModelFactory).get(PreOrdersFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity this stores null rather than false, which also skips the state
        // collection below. It is set before that block because the block reads it.
        viewModel?.loginWithoutRegistration?.value = activity?.intent?.getBooleanExtra(
            "LOGIN_WITHOUT_REGISTRATION", false)

        // Reloads from the first page. The spinner is cleared by the load-state observer once the
        // refresh stops loading.
        binding?.swipeRefreshLayout?.setOnRefreshListener { fragmentScope.launch { adapter.refresh() } }

        binding?.retryBtn?.retryLayout?.clicks(1000L, false, fragmentScope) { adapter.retry() }

        adapter.onItemClickListener = { }

        // The list and its observers are set up only once per fragment instance
        if (!isInitialized) {
            binding?.rvPreOrders?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())
            // submitData suspends while its PagingData is live, so collectLatest is needed to
            // cancel it when a newer PagingData arrives.
            fragmentScope.launch { viewModel?.ordersPagingData?.collectLatest { adapter.submitData(it) } }
            // Only the refresh load drives the swipe spinner. Append loads show in the footer
            // instead.
            adapter.loadStatesLiveData(viewLifecycleScope).observe(this,
                Observer { loadStates ->
                    binding?.swipeRefreshLayout?.isRefreshing = loadStates.refresh is LoadState.Loading
                })
            // View model state is observed only for registered users
            if(viewModel?.loginWithoutRegistration?.value == false) {
                lifecycleScope.launch(AppDispatchers.main) { viewModel?.stateFlow?.collect { } }
            }
        }
    }
}
