/*
 * Shows the paged chains with a load-state footer and swipe-to-refresh, fed from the view model's
 * cached paging flow. A tap saves the chain as current through the view model and then navigates
 * to it, both within one lifecycleScope coroutine. The navBackSupported argument decides whether
 * back and the toolbar's up arrow leave the screen.
 */
package ua.com.wl.presentation.screens.chains

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import adapters.LoadStateFooterAdapter
import databinding.FragmentChainsBinding
import di.Injectable
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.findNavController
import navigation.navController
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment

/** The chains, the current one first; a tap chooses the chain and opens it. */
@Injectable
class ChainsFragment : BaseMvvmFragment<FragmentChainsBinding, ChainsFragmentVM>(), ToolbarHost {

    /**
     * lateinit: it must be set before createViewModel runs, or reading it throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: ChainsFragmentArgs by navArgs()

    private val adapter = ChainsAdapter().apply {
        onChainClick = { chain ->
            lifecycleScope.launch {
                // Awaited before navigating, so the chain screen opens with the chain already
                // saved as current. If viewModel is null, nothing is saved but navigation still
                // happens.
                viewModel?.selectChain(chain.id)
                findNavController(R.id.chainsFragment)?.navigate(ChainDirections(chain.id))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_chains

    override fun createViewModel(binding: FragmentChainsBinding): ChainsFragmentVM {
        return ViewModelProvider(this, viewModelFactory)[ChainsFragmentVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back leaves the screen only when the arguments allow it.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // The callback is enabled either way, so when navBackSupported is false it consumes
            // the press and back does nothing on this screen.
            if (navArgs.navBackSupported) navController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requiredBinding
        // The footer adapter shows the append load state below the list.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())
        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state drives the spinner, so loading further pages does not show
            // it. The binding is read as nullable because the view may already be gone.
            adapter.loadStateFlow.collectLatest { states ->
                this@ChainsFragment.binding?.swipeRefresh?.isRefreshing = states.refresh is LoadState.Loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a submission still in progress when a newer PagingData arrives.
            viewModel?.pagingData?.collectLatest { adapter.submitData(it) }
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        title { getString(R.string.CHAINS) }
        // The back arrow and its click are added only together, so without navBackSupported the
        // toolbar has no navigation icon.
        if (navArgs.navBackSupported) {
            navigationIcon { R.drawable.ic_nav_back }
            navigationClick { View.OnClickListener { navController().navigateUp() } }
        }
    }
}
