/*
 * Shows a paged coupon list. The view model's cached PagingData is collected on a background
 * dispatcher and submitted to couponsAdapter on the main thread. The adapter's load states are
 * forwarded to the view model's uiState and used to scroll to the top after a refresh.
 * Swipe-to-refresh reloads through the adapter, and tapping a coupon navigates with its id.
 */
package ua.com.wl.presentation.screens.coupons

import adapters.LoadStateFooterAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.FragmentCouponsBinding
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.findNavControllerSafely
import navigation.labelString
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.utils.AppDispatchers
import state.LoadingState

@Injectable
class CouponsFragment : BaseMvvmFragment<FragmentCouponsBinding, CouponsFragmentVM>(), ToolbarHost {
    override fun getLayoutId(): Int = R.layout.fragment_coupons

    /**
     * Must be injected before createViewModel runs, since the view model is built from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created with the fragment, not the view; navigation is skipped when findNavControllerSafely
     * returns null.
     */
    val couponsAdapter = CouponsAdapter().apply {
        onCouponClick = { coupon ->
            findNavControllerSafely(R.id.couponsFragment)?.navigate(
                CouponDirections(coupon.id)
            )
        }
    }

    /**
     * Scroll to the top once the refreshed list has loaded
     */
    var scrollToTopPending = true

    /**
     * Whether paging states are forwarded to the view model
     */
    var stateUpdatesEnabled = true

    override fun createViewModel(binding: FragmentCouponsBinding) =
        ViewModelProvider(this, viewModelFactory)[CouponsFragmentVM::class.java]

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        // Uses the label of the previous back stack destination, or null when there is none.
        title { findNavController().previousBackStackEntry?.destination?.labelString() }
        onNavigationClick {
            View.OnClickListener { findNavController().navigateUp() }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the isInitialized check, so each newly created view gets its listener.
        binding?.swipeRefresh?.setOnRefreshListener {
            fragmentScope().launch {
                couponsAdapter.awaitRefresh()
            }
        }

        // The steps below attach the adapter and start the observers, and are skipped once the
        // fragment is initialized.
        if (isInitialized) return

        binding?.recyclerView?.adapter = couponsAdapter
            .withLoadStateFooter(LoadStateFooterAdapter())

        couponsAdapter.pagingUiStates(this).observe(this) { newState ->
            if (stateUpdatesEnabled) viewModel?.uiState?.value = newState
            when (newState) {
                is LoadingState.Loading -> {
                    // Only a refresh arms the scroll: a Loading state whose isRefresh is false
                    // disarms it, so that load does not jump the list.
                    scrollToTopPending = newState.isRefresh
                }

                is LoadingState.Loaded -> {
                    // Scrolls once per armed refresh, then disarms so later Loaded states keep the
                    // position.
                    if (scrollToTopPending && stateUpdatesEnabled) {
                        scrollToTopPending = false
                        binding?.recyclerView?.scrollToPosition(0)
                    }

                    // With an empty list, forwarding is turned back on when the LiveData made from
                    // uiState holds no value.
                    if (couponsAdapter.itemCount == 0) {
                        val loadingData = viewModel?.let { it.uiState.asLiveData(it.viewModelContext()) }
                        if (loadingData?.value == null) stateUpdatesEnabled = true
                    }
                }

                else -> {
                    // don't react to other states
                }
            }
        }

        // collectLatest cancels an unfinished submitData when newer PagingData arrives.
        lifecycleScope.launch(AppDispatchers.background) {
            viewModel?.pagingData?.collectLatest { data ->
                withContext(Dispatchers.Main.immediate) {
                    couponsAdapter.submitData(data)
                }
            }
        }
    }

    override fun setupViews() {}
}
