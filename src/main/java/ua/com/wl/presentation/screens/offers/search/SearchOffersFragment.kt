/*
 * Shows paged offer search results for one shop, with a search field in the toolbar. Text typed or
 * submitted in the SearchView is written to the view model's searchQuery, and a collector copies
 * that query back into the field. The view model's offersFlow pages go to the adapter. The
 * adapter's load states then drive the progress bar, scroll the list to the top and feed
 * searchResultsState back into the view model. Plus and minus taps change pre-order counters and
 * log cart analytics, and a plus tap may show a working-hours dialog. Closing or collapsing the
 * search pops the back stack.
 */
package ua.com.wl.presentation.screens.offers.search

import analytics.Analytics
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentSearchOffersBinding
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.findNavControllerSafely
import adapters.LoadStateFooterAdapter
import toolbar.Page
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.paging.loadingState
import ua.com.wl.core.extensions.paging.pagingStates
import ua.com.wl.core.extensions.widgets.hideKeyboard
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.getCurrentWorkingHours
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState
import ua.com.wl.utils.DialogUtils.showAlertDialog
import factories.ViewModelFactories

@Injectable
class SearchOffersFragment: BaseMvvmFragment<FragmentSearchOffersBinding, SearchOffersFragmentVM>(),
    Page,
    ToolbarHost {

    @Inject lateinit var viewModelFactories: ViewModelFactories
    @Inject lateinit var adapter: OffersAdapter
    @Inject lateinit var warnScheduleDataStore: WarnScheduleDataStore
    @Inject lateinit var analytics: Analytics
    /**
     * Supplies shopId and isCartEnabled, which createViewModel passes to the view model factory.
     */
    private val navArgs: SearchOffersFragmentArgs by navArgs()
    /**
     * Kept so that checkShopWorkSchedule can replace an open dialog and onDestroyView can dismiss
     * it.
     */
    private var alertDialog: AlertDialog? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * Cancelled and relaunched each time the menu is created, so only one collector writes the
     * query into the field.
     */
    private var searchQueryJob: Job? = null

    override fun onDestroyView() {
        // Dismissed before the view goes, so no dialog outlives the view it was shown over.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    /**
     * The view model receives its arguments through a Bundle built for the factory, under the keys
     * "shop_id" and "is_cart_enabled". ViewModelProvider scoped to this fragment returns the same
     * instance while the fragment lives.
     */
    override fun createViewModel(binding: FragmentSearchOffersBinding): SearchOffersFragmentVM {
        val args = Bundle()
        args.putInt("shop_id", navArgs.shopId)
        args.putBoolean("is_cart_enabled", navArgs.isCartEnabled)
        return ViewModelProvider(this, viewModelFactories.create(args)).get(SearchOffersFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar stays visible for as long as the adapter reports an active load.
        adapter.loadingState(viewLifecycleOwner).observe(viewLifecycleOwner) { isActive ->
            binding?.progressBar?.visibility = if (isActive) View.VISIBLE else View.GONE
        }

        // Opens the offer screen, returning without navigating when no controller is found for
        // this destination. Cart and pre-order flags are always passed as true here, whatever
        // navArgs.isCartEnabled holds.
        adapter.onItemClick = { offer ->
            viewLifecycleScope.launch {
                val navController = findNavControllerSafely(R.id.searchOffersFragment) ?: return@launch
                val offerId = offer.id
                // Falls back to 0 when the shop could not be fetched
                val shopId = viewModel?.fetchShop()?.id ?: 0
                navController.navigate(R.id.offer, bundleOf(
                    "offer_id" to offerId,
                    "shop_id" to shopId,
                    "is_cart_enabled" to true,
                    "is_pre_order_allowed" to true
                ))
            }
        }

        // The offer is the item as bound, so its counter still holds the value before the
        // increment. For example, a counter of 0 means this tap adds the first unit and logs
        // addToCart, while a counter of 2 logs nothing.
        adapter.onIncrementClick = { offer ->
            checkShopWorkSchedule()
            viewModel?.incOfferPreOrderCounter(offer.id, offer.quantity)
            if (offer.preOrderCounter == 0) {
                analytics.addToCart(offer.id, offer.name.orEmpty())
            }
        }
        // A counter of 1 means this tap takes the count to 0, so only that tap logs
        // removeFromCart.
        adapter.onDecrementClick = { offer ->
            viewModel?.decOfferPreOrderCounter(offer.id, offer.quantity)
            if (offer.preOrderCounter == 1) {
                analytics.removeFromCart(offer.id, offer.name.orEmpty())
            }
        }

        binding?.rootLayout?.setOnClickListener(KeyboardHidingClickListener())

        // Bound to viewLifecycleOwner at RESUMED, so the search menu is present only while the
        // view is resumed.
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items already in the menu before the search menu is inflated.
                menu.clear()
                menuInflater.inflate(R.menu.menu_search_offers, menu)

                val searchMenuItem = menu.findItem(R.id.action_offer_search)
                // Expanded at once, so the search field is open as soon as the screen shows.
                searchMenuItem.expandActionView()


                val searchView = searchMenuItem.actionView as SearchView
                with (searchView) {
                    queryHint = getString(R.string.OFFERS_SEARCH_PLACEHOLDER)

                    findViewById<AppCompatImageView>(R.id.search_close_btn)?.setImageResource(R.drawable.ic_nav_close)

                    findViewById<AutoCompleteTextView>(R.id.search_src_text)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

                    // The close button leaves the screen instead of clearing the text.
                    findViewById<ImageView>(R.id.search_close_btn)?.setOnClickListener {
                        findNavController().popBackStack()
                    }

                    findViewById<View>(R.id.search_plate)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTransparent))
                }
                this@SearchOffersFragment.searchMenuItem = searchMenuItem

                searchView.inputType = InputType.TYPE_CLASS_TEXT

                searchQueryJob?.cancel()
                // setQuery uses submit = false, so a restored query fills the field without firing
                // onQueryTextSubmit.
                searchQueryJob = viewLifecycleScope.launch {
                    viewModel?.searchQuery?.collectLatest { query ->
                        searchView.setQuery(query, false)
                    }
                }

                searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Returning false lets SearchView run its own submit handling as well.
                        viewModel?.searchQuery?.value = query
                        searchView.hideKeyboard()
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        // Blank text is ignored, so the last query is kept when the field is
                        // cleared. For example, if "juice" is deleted to "", searchQuery stays
                        // "juice".
                        if (!newText.isBlank()) viewModel?.searchQuery?.value = newText
                        return false
                    }
                })

                searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        return true
                    }

                    // Collapsing the action view means leaving the screen; returning true lets the
                    // collapse go ahead.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        findNavController().popBackStack()
                        return true
                    }

                })
            }

            override fun onPrepareMenu(menu: Menu) {

            }

            // Returns true for every item, so each selection counts as handled here.
            override fun onMenuItemSelected(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuClosed(menu: Menu) {

            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Adapter wiring and collectors are bound to the view lifecycle, so each new view gets
        // its own footer and collectors, and those of an old view stop with it.
        run {
            // The RecyclerView restores saved scroll state only once the adapter has items, so a
            // restore does not land on an empty list.
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            val footerAdapter = LoadStateFooterAdapter()
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(footerAdapter)

            // Each time the remote state becomes PRESENTED, for example when results for a new
            // query arrive, the list jumps back to the first item.
            viewLifecycleScope.launch {
                adapter.loadStateFlow.asRemotePresentationState().map { presentationState ->
                    presentationState == RemotePresentationState.PRESENTED
                }.collectLatest { isPresented ->
                    if (isPresented) binding?.recyclerView?.scrollToTop()
                }
            }

            // Each paging UI state is copied into the view model's searchResultsState.
            adapter.pagingStates(viewLifecycleOwner).asLiveData().observe(viewLifecycleOwner) { pagingUiState ->
                viewModel?.searchResultsState?.value = pagingUiState
            }

            // Collection runs on IO, but submitData is switched to the main thread for every page.
            // collectLatest drops a pending submit when newer PagingData arrives.
            viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.IO) {
                viewModel?.offersFlow?.collectLatest { pagingData ->
                    withContext(Dispatchers.Main.immediate) {
                        adapter.submitData(pagingData)
                    }
                }
            }
        }

    }

    // Warns once per shop when its current working hours call for attention
    private fun checkShopWorkSchedule() {
        // Returns early when no shop is fetched, when the current hours are not a Schedule, or
        // when the store says this shop needs no warning.
        viewLifecycleScope.launch {
            val shop = viewModel?.fetchShop() ?: return@launch
            val workingHours = shop.getCurrentWorkingHours()
            if (workingHours !is WorkingHours.Schedule) return@launch
            if (!warnScheduleDataStore.shouldWarn(shop.id)) return@launch
            withContext(AppDispatchers.IO) {
                // The shop is marked as warned on IO before the dialog is built, so later
                // increments stop at the shouldWarn check.
                warnScheduleDataStore.markWarned(shop.id)
            }
            // Any earlier dialog is closed before its reference is overwritten, so only one stays
            // open.
            alertDialog?.dismiss()
            // The warning text is the localized prompt followed, on a new line, by the schedule's
            // own description.
            val message = "${getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE)}\n${workingHours.describe(requireContext())}"
            alertDialog = showAlertDialog(
                requireContext(), true,
                getString(R.string.ATTENTION),
                message,
                getString(R.string.CLOSE),
                null,
                null,
                { it.dismiss() }
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_search_offers

    override fun onPageLoaded() {
    }

    override fun onPageUnloaded() {
    }

    /**
     * The toolbar declares the same menu resource that onCreateMenu inflates.
     */
    override fun getToolbarContent() = toolbarContent {
        menu { R.menu.menu_search_offers }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
