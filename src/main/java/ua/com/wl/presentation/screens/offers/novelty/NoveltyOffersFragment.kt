/*
 * Shows a paged list of offers from the view model in a RecyclerView, with swipe-to-refresh, a
 * loader bound to the adapter's loading state and a load-state footer. onViewCreated wires the
 * adapter's callbacks: item clicks open the offer screen with the current shop id, and increment
 * and decrement clicks change pre-order counters through the view model and log cart analytics. An
 * increment may also show a working-schedule warning dialog. Paging states are copied into the
 * view model and drive a single scroll to the top after each refresh, while paging data is
 * collected on the view's lifecycle and submitted on the main thread. The dialog reference is
 * shared by the increment handler and onDestroyView, which dismisses it.
 */
package ua.com.wl.presentation.screens.offers.novelty

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentNoveltyOffersBinding
import analytics.Analytics
import adapters.LoadStateFooterAdapter
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import navigation.currentDestination
import navigation.labelString
import navigation.navControllerAt
import state.LoadingState
import toolbar.ActiveStateSource
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.core.extensions.paging.loadingState
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.getCurrentWorkingHours
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.DialogUtils

@Injectable
class NoveltyOffersFragment :
    BaseMvvmFragment<FragmentNoveltyOffersBinding, NoveltyOffersFragmentVM>(),
    ToolbarHost, ActiveStateSource {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var adapter: OffersAdapter
    @Inject lateinit var warnScheduleDataStore: WarnScheduleDataStore
    @Inject lateinit var analytics: Analytics

    /**
     * Set from each Loading state's isRefresh and cleared by the first Loaded state that scrolls,
     * so the list jumps to the top once per refresh and not after appends.
     */
    private var shouldScrollToTop = true
    /**
     * Decides whether paging states are copied into the view model and whether a refresh may
     * scroll the list to the top.
     */
    private var isListVisible = true

    /** See [Fragment.onViewCreated]. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner is cleared only after awaitRefresh returns, so it stays visible for the
        // whole refresh.
        binding?.swipeRefresh?.setOnRefreshListener {
            fragmentScope()
                .launch {
                    adapter.awaitRefresh()
                    binding?.swipeRefresh?.isRefreshing = false
                }
        }

        adapter.loadingState(viewLifecycleOwner).observe(viewLifecycleOwner) { activeState ->
            binding?.loader?.isVisible = activeState
        }

        adapter.onItemClick = { item ->
            lifecycleScope.launch {
                // If no nav controller is found for this destination, the click is ignored.
                val currentControllerType =
                    navControllerAt(R.id.noveltyOffersFragment) ?: return@launch
                // With no current shop, the offer screen gets UNSET_VALUE (0) as shop_id.
                val shopId = viewModel?.getCurrentShop()?.id ?: UNSET_VALUE
                currentControllerType.navigate(
                    R.id.offer,
                    bundleOf(
                        "offer_id" to item.id,
                        "shop_id" to shopId,
                        "is_cart_enabled" to true,
                        "is_pre_order_allowed" to true
                    )
                )
            }
        }
        // The schedule warning runs in its own coroutine, so the counter change and analytics
        // below run at once without waiting for the shop lookup.
        adapter.onIncrementClick = { offerItem ->
            fragmentScope()
                .launch {
                    val shop = viewModel?.getCurrentShop() ?: return@launch
                    val workingHours = shop.getCurrentWorkingHours()

                    // Only shops whose current hours are a Schedule can trigger the warning.
                    if (workingHours is WorkingHours.Schedule) {
                        // The shop is marked as warned before the dialog is built, so later taps
                        // for the same shop read the updated store.
                        if (warnScheduleDataStore.shouldWarn(shop.id)) {
                            withContext(AppDispatchers.io) {
                                warnScheduleDataStore.markWarned(shop.id)
                            }
                            // Any previous dialog is dismissed before the reference is replaced,
                            // so the field points at the only dialog on screen.
                            scheduleDialog?.dismiss()
                            val message = getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE) + "\n" +
                                workingHours.describe(requireContext())
                            scheduleDialog = DialogUtils.showAlertDialog(
                                requireContext(), true,
                                getString(R.string.ATTENTION),
                                message,
                                getString(R.string.CLOSE),
                                alertDialogBtnPositiveClickListener = { dialog ->
                                    dialog.dismiss()
                                }
                            )
                        }
                    }
                }
            val offerId = offerItem.id

            viewModel?.
            incOfferPreOrderCounter(offerId, offerItem.quantity)
            if (offerItem.preOrderCounter == 0)
                analytics.addToCart(offerId, offerItem.name.orEmpty())
        }
        // removeFromCart fires only when the counter read from this item was 1, that is, when the
        // last unit is removed; the increment handler does the same for 0, logging addToCart when
        // the first unit is added.
        adapter.onDecrementClick = { offer ->
            val offerId = offer.id

            viewModel?.
            decOfferPreOrderCounter(offerId, offer.quantity)
            if (offer.preOrderCounter == 1)
                analytics.removeFromCart(offerId, offer.name.orEmpty())
        }

        // Adapter wiring, observers and collection are bound to each new view's lifecycle, so a
        // recreated view gets them once and the old view's ones end with it.
        // Scroll state is restored only after the adapter has items, so the empty first paging
        // state does not discard the saved position.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The footer adapter renders the load state of appended pages below the items.
        binding?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())
        // Observed with the view's lifecycle, so each new view registers exactly one observer.
        adapter.pagingUiStates(viewLifecycleOwner).observe(viewLifecycleOwner) { state ->
            if (isListVisible) viewModel?.pagingUiState?.value = state

            // For example, a refresh emits Loading with isRefresh true, and the Loaded state that
            // follows scrolls to position 0. A later append emits Loading with isRefresh false, so
            // the Loaded state after it leaves the position alone.
            when (state) {
                is LoadingState.Loading -> shouldScrollToTop = state.isRefresh
                is LoadingState.Loaded -> {
                    if (shouldScrollToTop && isListVisible) {
                        shouldScrollToTop = false
                        binding?.recyclerView?.scrollToPosition(0)
                    }

                    if (adapter.itemCount == 0)
                        viewModel?.let { it.pagingUiState.asLiveData(it.viewModelContext()) }?.value.let {
                            if (it == null) isListVisible = true
                        }
                }
                else -> Unit /* NO-OP */
            }
        }
        // Collection runs on the io dispatcher, but submitData is switched to Main.immediate
        // because the adapter is updated on the main thread. collectLatest cancels a pending
        // submission when newer PagingData arrives, and the scope ends with the view.
        viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.io) {
            viewModel?.pagingDataFlow?.collectLatest { paging ->
                withContext(Dispatchers.Main.immediate) {
                    adapter.submitData(paging)
                }
            }
        }
    }

    /**
     * The dialog is dismissed and released before the view goes, so it does not outlive the view
     * it was shown over.
     */
    override fun onDestroyView() {
        scheduleDialog?.dismiss()
        scheduleDialog = null
        super.onDestroyView()
    }

    /** See [BaseMvvmFragment.createViewModel]. */
    override fun createViewModel(binding: FragmentNoveltyOffersBinding): NoveltyOffersFragmentVM {
        // The view model is scoped to the fragment, so it survives view recreation and keeps its
        // paging flow.
        return ViewModelProvider(this, viewModelFactory).get(NoveltyOffersFragmentVM::class.java)
    }

    override fun onEmptyStateShown() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_novelty_offers

    fun onPostBinding() {
        // NO_OP
    }

    /** See [ToolbarHost.toolbarContent]. */
    override fun getToolbarContent(): ToolbarContent
        = toolbarContent {
            // The toolbar shows a back icon, takes its title from the current destination's label
            // and navigates up when that icon is clicked.
            navigationIcon {
                R.drawable.ic_nav_back
            }
            title {
                currentDestination()?.labelString()
            }
            navigationClick {
                View.OnClickListener {
                    findNavController().navigateUp()
                }
            }
        }

    private var scheduleDialog: androidx.appcompat.app.AlertDialog? = null

    companion object {

        /**
         * Passed as shop_id when the view model has no current shop.
         */
        private const val UNSET_VALUE = 0
    }
}
