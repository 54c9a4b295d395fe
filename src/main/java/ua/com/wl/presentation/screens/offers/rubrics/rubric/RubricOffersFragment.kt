/*
 * Shows the paged offers of one shop and rubric, with pull-to-refresh, a load-state footer and
 * labels for the guest, empty and no-connection cases. onCreate reads the shop id. onViewCreated
 * wires the click handlers, the scroll listener and the coroutines that follow the adapter's load
 * states and the view model's cachePreferredState. All of these coroutines are tied to the view's
 * lifetime. The view model is keyed by the shop and rubric ids, so each pair gets its own
 * instance. onDestroyView dismisses the dialog, cancels scrollJob and shows the bottom bar again.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import adapters.LoadStateFooterAdapter
import analytics.Analytics
import databinding.FragmentRubricOffersBinding
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.map
import toolbar.MainNavigator
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ua.com.wl.archetype.core.android.view.activity.BaseActivity
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.utils.AppDispatchers

@Injectable
class RubricOffersFragment :
    BaseMvvmFragment<FragmentRubricOffersBinding, RubricOffersFragmentVM>() {

    companion object {

        /**
         * Used when the "shop_id" argument is absent.
         */
        const val DEFAULT_SHOP_ID = 0
    }

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    @Inject
    lateinit var adapter: OffersAdapter

    @Inject
    lateinit var protoStore: WarnScheduleDataStore

    @Inject
    lateinit var analytics: Analytics

    /**
     * Holds the coroutine that RubricOffersScrollListener launches when scrolling stops. It is
     * cancelled when scrolling starts again and in onDestroyView.
     */
    var scrollJob: Job? = null

    override fun getLayoutId(): Int = R.layout.fragment_rubric_offers

    /**
     * Set from the arguments in onCreate, so it is DEFAULT_SHOP_ID until then.
     */
    var shopId = DEFAULT_SHOP_ID

    /** The working-schedule warning on screen, if any. */
    var drawerToggle: AlertDialog? = null

    fun initBinding() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments.
        shopId = requireArguments().getInt("shop_id", DEFAULT_SHOP_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each time state is saved, this writes true under "is_db_cache_preferred" in the view
        // model's SavedStateHandle.
        viewModel?.savedStateHandle?.set("is_db_cache_preferred", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the guest flag from the activity's LOGIN_WITHOUT_REGISTRATION extra, which is
        // false when the extra is missing. Both observers below read this value.
        viewModel?.cachePreferredState?.value =
            activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)

        // Refreshing goes through the adapter, which reloads the pager from the start.
        binding?.swipeRefresh?.setOnRefreshListener { adapter.refresh() }
        adapter.onItemClick = OpenOfferHandler(this)
        adapter.onIncrementClick = OfferAddedHandler(this)
        adapter.onDecrementClick = OfferRemovedHandler(this)

        // True (a guest) shows the login prompt. False shows the rubric label instead.
        viewModel?.cachePreferredState?.observe(this.viewLifecycleOwner) {
            if (it) {
                binding?.labelNotLoggedIn?.visibility = View.GONE
                binding?.tvNotLoggedIn?.visibility = View.VISIBLE
                binding?.btnLogin?.visibility = View.VISIBLE
                binding?.btnLogin?.setOnClickListener {
                    (activity as? MainNavigator)?.openEntryFragment()
                }
            } else {
                binding?.labelNotLoggedIn?.visibility = View.VISIBLE

                // Putting each word on its own line turns "A B" into "A\nB".
                binding?.labelNotLoggedIn?.text =
                    getString(R.string.navigation_rubrics).replace(" ", "\n")
            }
        }

        // The listener drives the activity's app bar and bottom bar, and it sets scrollJob.
        binding?.recyclerView?.addOnScrollListener(RubricOffersScrollListener(this))

        // The adapter, load-state observer and paging subscriptions below are wired on every view
        // creation.
        run {
            // The RecyclerView holds back scroll-position restoring until paged items exist, so a
            // restored position is not applied to an empty list.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())

            // collectLatest drops the handling of an older load state as soon as a newer one
            // arrives.
            viewScope().launch {
                adapter.loadStateFlow.collectLatest {
                    when (it.refresh) {
                        is LoadState.Loading -> {
                            binding?.swipeRefresh?.isRefreshing = true
                            log("REFRESH_LOADER", true)
                        }
                        is LoadState.Error -> {
                            // On a failed refresh, the empty labels are hidden and the
                            // no-connection label is shown with a reconnect button that retries
                            // the refresh.
                            binding?.swipeRefresh?.isRefreshing = false
                            binding?.labelsGroup?.visibility = View.GONE
                            binding?.labelNoConnection?.visibility = View.VISIBLE
                            binding?.actionReconnect?.visibility = View.VISIBLE

                            binding?.labelNoConnection?.text =
                                getString(R.string.connection_problem).replace(" ", "\n")

                            binding?.actionReconnect?.setOnClickListener {
                                adapter.refresh()
                            }
                            log("REFRESH_LOADER", it.toString())
                        }
                        else -> {
                            binding?.swipeRefresh?.isRefreshing = false

                            // Once the load is done, an item count of 0 makes the list invisible,
                            // so it still keeps its layout, and shows the labels group. Any item
                            // hides the labels.
                            val isListEmpty = adapter.itemCount == 0
                            binding?.recyclerView?.isInvisible = isListEmpty

                            binding?.labelsGroup?.isGone = !isListEmpty
                            binding?.actionReconnect?.isGone = true
                            binding?.labelNoConnection?.isGone = true

                            log("REFRESH_LOADER", it.toString())
                        }
                    }

                    // After the branch, isRefreshing is set again from the same Loading check, so
                    // it matches what each branch set.
                    binding?.swipeRefresh?.isRefreshing = it.refresh is LoadState.Loading

                    if (it.append.endOfPaginationReached)
                        // Once appending reaches the last page, the list scrolls to the last item.
                        binding?.recyclerView?.scrollToPosition(adapter.itemCount - 1)
                }
            }

            // Submits with the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch { observePagingData() }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel?.let {
                    // LiveData becomes a flow of the inverse, so true means logged in. Each
                    // logged-in emission refreshes the adapter. Swipe and reconnect are enabled
                    // only for logged-in users.
                    it.cachePreferredState.asFlow().map { isGuest -> !isGuest }.collect { isLoggedIn ->
                        if (isLoggedIn) adapter.refresh()

                        binding?.run {
                            swipeRefresh.isEnabled = isLoggedIn
                            actionReconnect.isEnabled = isLoggedIn
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed and dropped before the view goes, so it does not stay on screen
        // after the view is destroyed.
        drawerToggle?.dismiss()
        drawerToggle = null
        super.onDestroyView()

        //предотвращает паразитные вызовы этой корутины
        scrollJob?.cancel()

        (activity as BaseActivity).bottomBarVisible.value = true
    }

    private fun log(tag: String, value: Any?) {
        // A null value is logged as "null".
        Log.d(tag, value.toString())
    }

    override fun createViewModel(binding: FragmentRubricOffersBinding): RubricOffersFragmentVM {
        // Shop 5 and rubric 12 give the key "5 12". Missing ids read as 0, and missing arguments
        // give "null null".
        val key = "${arguments?.getInt("shop_id")} ${arguments?.getInt("rubric_id")}"
        val factory = viewModelFactories.create(requireArguments(), this, arguments)
        // Keying by the id pair reuses the view model for the same pair and makes a new one for a
        // different pair.
        return ViewModelProvider(this, factory).get(key, RubricOffersFragmentVM::class.java)
    }
}
