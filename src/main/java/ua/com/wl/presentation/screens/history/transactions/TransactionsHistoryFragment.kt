/*
 * Shows a paged, swipe-refreshable list of transactions, where tapping a donation or rank-reward
 * entry opens its detail screen. The view model's paging data flows into the adapter, and the
 * adapter's paging UI states flow back into the view model's stateFlow. Listeners are attached on
 * every view creation. The adapter and both observers are wired only when the base class reports
 * the fragment as not yet initialized. The toolbar shows a back arrow and takes its title from the
 * current navigation destination.
 */
package ua.com.wl.presentation.screens.history.transactions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.FragmentTransactionsHistoryBinding
import adapters.LoadStateFooterAdapter
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.Injectable
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import ua.com.wl.core.extensions.lifecycle.viewLifecycle
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.clearTint
import navigation.currentDestination
import navigation.safeNavController
import navigation.titleText
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent

@Injectable
class TransactionsHistoryFragment : BaseMvvmFragment<FragmentTransactionsHistoryBinding, TransactionsHistoryFragmentVM>(),
    ToolbarHost {

    companion object {
        const val INITIAL_VALUE = 0
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The adapter is created once per fragment instance, so the click handler is set before any
     * item can be bound.
     */
    private val historyAdapter = TransactionsHistoryAdapter().apply {
        onItemClick = { transaction ->
            when (transaction.detail?.operationType) {
                OperationTypeEnum.DONATION -> {
                    transaction.detail?.donation?.let { donation ->
                        // Navigates only while this screen is the current destination
                        this@TransactionsHistoryFragment.safeNavController(R.id.transactionsHistoryFragment)?.navigate(
                            SocialProjectDetailAction(
                                donation.id
                            )
                        )
                    }
                }
                OperationTypeEnum.RANK_REWARD -> {
                    transaction.detail?.rank?.let { ranks ->
                        this@TransactionsHistoryFragment.safeNavController(R.id.transactionsHistoryFragment)?.navigate(
                            RanksAction(
                                ranks.id
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_transactions_history

    override fun onDestroyView() {
        // The animation view's tint is cleared with the fragment's context before teardown is
        // handed to the base class.
        binding?.animationView?.clearTint(requireContext())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachListeners()
        // Listeners are attached on every view creation, but the adapter and the observers only
        // while isInitialized is false, so they are not set up twice.
        if (!isInitialized) {
            // The Paging library's withLoadStateFooter returns a concatenated adapter that shows
            // the footer for the append load state below the items.
            binding?.recyclerView?.adapter = historyAdapter.withLoadStateFooter(LoadStateFooterAdapter())
            observeStates()
            observeViewModel()
        }
    }

    override fun setupViews() {}

    private fun attachListeners() {
        // Each click replays the animation and flips isLoading: true becomes false, false becomes
        // true, and null stays null because of value?.not().
        binding?.contentLayout?.clicks(lfOwnerScope = fragmentScope) {
            binding?.animationView?.playAnimation()
            viewModel?.let { vm ->
                vm.isLoading.apply {
                    value = value?.not()
                }
            }
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            // awaitRefresh is a suspend call, so it is launched in fragmentScope from the plain
            // refresh callback.
            fragmentScope.launch { historyAdapter.awaitRefresh() }
        }
        binding?.appBarLayout?.addOnOffsetChangedListener(TransactionsHistoryOffsetListener(this))
    }

    private fun observeStates() {
        // Every paging UI state from the adapter is copied into the view model, so the view
        // model's state follows the adapter's loading.
        historyAdapter.pagingUiStates(viewLifecycleOwner).observe(this) { pagingUiState ->
            viewModel?.stateFlow?.value = pagingUiState
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch(AppDispatchers.mainDispatcher) {
            // submitData suspends while a PagingData generation is active, so collectLatest
            // cancels that call when a newer generation arrives.
            viewModel?.pagingData?.collectLatest { pagingData ->
                withContext(Dispatchers.Main.immediate) {
                    historyAdapter.submitData(pagingData)
                }
            }
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        // The title is read from the current destination and may be null.
        title { currentDestination()?.titleText() }
        navigationClickListener {
            View.OnClickListener { findNavController().navigateUp() }
        }
    }

    override fun createViewModel(binding: FragmentTransactionsHistoryBinding): TransactionsHistoryFragmentVM {
        // The view model is scoped to this fragment and built by the injected factory, which must
        // be injected before this call.
        return ViewModelProvider(this, viewModelFactory).get(TransactionsHistoryFragmentVM::class.java)
    }
}
