/*
 * Shows a paged list of bookings in a RecyclerView with a load-state footer, pull-to-refresh and a
 * toolbar with back navigation. On the first view creation it wires the data path. The view
 * model's paging data is submitted to the injected adapter. The adapter's load states become
 * paging UI states written into the view model's state. The adapter's remote presentation state
 * drives a scroll back to the top. Tapping a booking navigates with a BookingAction built from
 * that booking's id.
 */
package ua.com.wl.presentation.screens.bookings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import di.Injectable
import databinding.FragmentBookingsBinding
import adapters.LoadStateFooterAdapter
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.scopeOf
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState
import navigation.destinationLabel
import navigation.findNavController
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent

@Injectable
class BookingsFragment : BaseMvvmFragment<FragmentBookingsBinding, BookingsFragmentVM>(),
    ToolbarHost {

    /**
     * Used by createViewModel, so it must be injected before the view model is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configurator: Configurator

    /**
     * One adapter instance is shared by the click handler, the refresh listener and every
     * collector below, so they all act on the same paged list.
     */
    @Inject
    lateinit var adapter: BookingsAdapter

    override fun getLayoutId(): Int = R.layout.fragment_bookings

    override fun onBindingCreated() { }

    override fun createViewModel(binding: FragmentBookingsBinding): BookingsFragmentVM {
        return ViewModelProvider(this, viewModelFactory)[BookingsFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.swipeRefresh?.apply {
            setOnRefreshListener {
                scopeOf().launch {
                    adapter.awaitRefresh()
                }
            }
        }

        // The handler is reassigned on each onViewCreated, and navigation is skipped when
        // findNavController returns null.
        adapter.onItemClickHandler = { booking ->
            val action =
                BookingAction(
                    booking.id,
                    false,
                )
            findNavController(R.id.bookingsFragment)
                ?.navigate(action)
        }

        // Setup runs only while isInitialized is false, so the adapter is not attached again and
        // the flows and observers below are not collected twice.
        if (!isInitialized) {
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(
                LoadStateFooterAdapter()
            )

            // Scroll back to the top once freshly loaded remote data is presented
            scopeOf().launch {
                adapter.loadStateFlow
                    .asRemotePresentationState()
                    .map { it == RemotePresentationState.PRESENTED }
                    .collectLatest { scrolling ->
                        if (scrolling) {
                            binding?.recyclerView?.scrollToTop()
                        }
                    }
            }

            // The fragment is the lifecycle owner, so updates stop when it is destroyed; each
            // emission replaces the view model's state value.
            adapter.pagingUiStates(this)
                .observe(this) { pagingUiState ->
                    viewModel?.state?.value = pagingUiState
                }

            // collectLatest cancels the submitData still running for an older PagingData when a
            // newer one arrives. Nothing is collected if viewModel is null.
            lifecycleScope.launch(AppDispatchers.main) {
                viewModel
                    ?.pagingData
                    ?.collectLatest { pagingData ->
                        withContext(AppDispatchers.io) {
                            adapter.submitData(pagingData)
                        }
                    }
            }
        }
    }

    override fun getToolbarContent(): ToolbarContent {
        return toolbarContent {
            // The back icon is shown unless the configuration value is false, and a missing key
            // counts as true.
            if (configurator.getBoolean("DLP_SHOW_ICON", true)) {
                navigationIcon {
                    R.drawable.ic_nav_back
                }
            }
            title {
                // The title follows the label of the current back stack destination and is null
                // when there is no current entry.
                findNavController().currentBackStackEntry
                    ?.destination?.destinationLabel()
            }
            navigationClick {
                View.OnClickListener {
                    findNavController()
                        .navigateUp()
                }
            }
        }
    }
}
