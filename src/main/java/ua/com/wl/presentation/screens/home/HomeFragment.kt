/*
 * Builds the home screen. It wires its click targets to navigation destinations, feeds six paged
 * rows from view model flows into their adapters, and drives the swipe-refresh spinner and each
 * row's shimmer placeholder from paging load states. The injected fields must be set before any
 * callback runs, and onAttach takes mainNavigator from the host. onViewCreated does the wiring
 * once per view. onResume watches the selected shop to ask for notification permission, and starts
 * the rank animation on the first resume only. Promotion clicks check authorization in a coroutine
 * and send guests, or any user when login is required, to the welcome screen.
 */
package ua.com.wl.presentation.screens.home

import analytics.Analytics
import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.databinding.HomeFragmentBinding
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import io.uployal.juicebar.R
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.findNavController
import preferences.AppPreferences
import reservation.buildTimeList
import toolbar.MainNavigator
import toolbar.ToolbarContent
import toolbar.ToolbarController
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.lifecycleOf
import ua.com.wl.core.extensions.lifecycle.lifecycleScopeOf
import ua.com.wl.core.extensions.paging.combinedPagingStates
import ua.com.wl.core.extensions.paging.pagingStates
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.presentation.screens.coupons.CouponsAdapter
import ua.com.wl.presentation.screens.home.adapters.HomeNewsFeedAdapter
import ua.com.wl.presentation.screens.home.adapters.HomeOffersNoveltiesAdapter
import ua.com.wl.presentation.screens.promotions.PromotionsAdapter
import ua.com.wl.presentation.views.adapters.ReservationTimeAdapter

class HomeFragment : BaseMvvmFragment<HomeFragmentBinding, HomeFragmentVM>(),
    ToolbarHost,
    ToolbarController {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    fun onDestroyBinding() {
    }

    /**
     * The view model is scoped to this fragment through viewModelFactory, so viewModelFactory must
     * already be injected when this runs, or the lateinit access throws.
     */
    override fun createViewModel(binding: HomeFragmentBinding): HomeFragmentVM = ViewModelProvider(this, viewModelFactory).get(HomeFragmentVM::class.java)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Filled in onAttach by a safe cast of the host. It stays null when the host is not a
     * MainNavigator, and then the reservation clicks do nothing because of the ?. calls.
     */
    @JvmField
    var mainNavigator: MainNavigator? = null

    @Inject
    lateinit var configurator: Configurator

    @Inject
    lateinit var noveltiesAdapter: HomeOffersNoveltiesAdapter

    @Inject
    @JvmField
    var warnScheduleDataStore: WarnScheduleDataStore? = null

    @Inject
    @JvmField
    var analytics: Analytics? = null

    @Inject
    lateinit var reservationTimeAdapter: ReservationTimeAdapter

    @Inject
    lateinit var appPreferences: AppPreferences

    internal var warnDialog: AlertDialog? = null

    /**
     * An article click navigates by item id. When findNavController returns null, the ?. call
     * skips navigation and the click is dropped.
     */
    private val newsAdapter: HomeNewsFeedAdapter = HomeNewsFeedAdapter().apply {
        onItemClick = { item ->
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(
                HomeFragmentDirections.ToArticle(item.id)
            )
        }
    }

    private val promotionsAdapter: PromotionsAdapter = PromotionsAdapter().apply {
        // The check runs inside lifecycleScope.launch, so appPreferences and configurator are read
        // at click time, not when the adapter is built.
        onPromoClick = { item ->
            lifecycleScope.launch {
                // Entry is needed when the user is not authorized or the configuration demands
                // login. For example, a signed-in user with isLoginRequired false reaches the
                // promotion, and a signed-out user always lands on welcome.
                val isEntry = appPreferences.isAuthorized() == false ||
                        configurator.isLoginRequired == true
                // The promotion destination gets the current shop id, or 0 when no shop has been
                // loaded yet.
                if (isEntry) findNavController(
                    this@HomeFragment,
                    R.id.homeFragment
                )?.navigate(ua.com.wl.presentation.screens.home.HomeFragmentDirections.toWelcome())
                else findNavController(
                    this@HomeFragment,
                    R.id.homeFragment
                )?.navigate(
                    HomeFragmentDirections.toPromotion(item, viewModel?.shopLiveData?.value?.id ?: 0)
                )
            }
        }
    }

    /**
     * A coupon click opens the coupon screen by its id, with no authorization check, unlike the
     * promotion rows.
     */
    private val couponsAdapter: CouponsAdapter = CouponsAdapter().apply {
        onCouponClick = { item ->
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(
                HomeFragmentDirections.ToCoupon(item.id)
            )
        }
    }

    private val discountPromosAdapter: PromotionsAdapter = PromotionsAdapter().apply {
        // This uses the same entry rule and routing as promotionsAdapter, applied to the discount
        // row.
        onPromoClick = { item ->
            lifecycleScope.launch {
                val isEntry = appPreferences.isAuthorized() == false ||
                        configurator.isLoginRequired == true
                if (isEntry) findNavController(
                    this@HomeFragment,
                    R.id.homeFragment
                )?.navigate(ua.com.wl.presentation.screens.home.HomeFragmentDirections.toWelcome())
                else findNavController(
                    this@HomeFragment,
                    R.id.homeFragment
                )?.navigate(
                    HomeFragmentDirections.toPromotion(item, viewModel?.shopLiveData?.value?.id ?: 0)
                )
            }
        }
    }

    private val cashBackPromosAdapter: PromotionsAdapter = PromotionsAdapter().apply {
        // This uses the same entry rule and routing as promotionsAdapter, applied to the cash-back
        // row.
        onPromoClick = { item ->
            lifecycleScope.launch {
                val isEntry = appPreferences.isAuthorized() == false ||
                        configurator.isLoginRequired == true
                if (isEntry) findNavController(
                    this@HomeFragment,
                    R.id.homeFragment
                )?.navigate(ua.com.wl.presentation.screens.home.HomeFragmentDirections.toWelcome())
                else findNavController(
                    this@HomeFragment,
                    R.id.homeFragment
                )?.navigate(
                    HomeFragmentDirections.toPromotion(item, viewModel?.shopLiveData?.value?.id ?: 0)
                )
            }
        }
    }

    // The result is not checked: the permission is requested only once
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The flag cleared here is the same key onResume reads with a default of true, so
            // after one answer the request is not launched again.
            appPreferences.disableFlag("show_notification_permission")
        }

    /**
     * Shop chain support picks the toolbar form. When it is supported, the shop selector is
     * enabled. Otherwise shop_menu is inflated. The else-if test is always true when reached.
     */
    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        val isShopChainSupported = configurator.isShopChainSupported
        if (isShopChainSupported) isShopSelectorEnabled = true
        else if (!isShopChainSupported) menu { R.menu.shop_menu }

        // The navigation block is empty, and onToolbarNavigate below does nothing, so toolbar
        // navigation has no effect on this screen.
        navigation { }
    }

    override fun onToolbarNavigate() {
    }

    override fun onResume() {
        super.onResume()
        // An observer is attached on each resume. It acts only when a non-null shop arrives and
        // show_notification_permission is still true, which is also the value when it was never
        // written.
        viewModel?.shopLiveData?.apply {
            observe(getViewLifecycleOwner(), Observer { shop ->
                if (shop != null) {
                    val isNotificationPermissionNeed = appPreferences.sharedPreferences.getBoolean("show_notification_permission", true)
                    if (isNotificationPermissionNeed.not()) return@Observer
                    // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that
                    // nothing is launched, the launcher callback never runs, and the flag stays
                    // true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            })
        }
        // isFirstResume is a fragment field, not tied to the view. The animation and its click
        // binding happen once per fragment instance, even if the view is recreated.
        if (isFirstResume) {
            binding?.animationView?.playAnimation()
            binding?.animationView?.clicks(lfOwnerScope = lifecycleScopeOf(this), callback = RankClickListener(this))
            isFirstResume = false
        }
    }

    private var job: Job? = null

    private var isFirstResume = true

    /** Blur stays on: the blur view is set up on every device. */
    private val blurDisabled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host intent extra defaults to false. When the fragment has no activity, the value
        // posted is null. The observer near the end of onViewCreated turns a true value into
        // isEntry.
        viewModel?.loginWithoutRegistration?.value = activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)
        // Every click binding uses the fragment's lifecycle scope from lifecycleScopeOf. The scan
        // card here and scanCodeButton below lead to the same destination.
        binding?.scanCodeCard?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toScanCode())
        }
        binding?.menuCard?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(ua.com.wl.presentation.screens.home.HomeFragmentDirections.toMenu())
        }
        binding?.cartCard?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(ua.com.wl.presentation.screens.home.HomeFragmentDirections.toCart())
        }
        binding?.reservationText?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            // Reservation opens through the host's MainNavigator, not the nav controller, so it
            // depends on onAttach having found one.
            mainNavigator?.openReservation()
        }
        binding?.myOrdersText?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toMyOrders())
        }
        binding?.bonusHistoryText?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment), callback = LoginClickListener(this))
        binding?.newsFeedText?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toNewsFeedFragment())
        }
        binding?.couponsText?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toCouponsFragment())
        }
        binding?.promotionsText?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toPromotionsFragment())
        }
        // This view is looked up by id instead of through the binding. When the layout has no
        // novelties_text, the ?. call skips the binding.
        view.findViewById<View>(R.id.novelties_text)?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment), callback = NoveltyClickListener(this))
        binding?.shopsText?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toShopsFragment())
        }
        binding?.scanCodeButton?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toScanCode())
        }
        binding?.discountsButton?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment)) {
            findNavController(this@HomeFragment, R.id.homeFragment)?.navigate(HomeFragmentDirections.toDiscountsFragment())
        }
        binding?.cashBackButton?.clicks(lfOwnerScope = lifecycleScopeOf(this@HomeFragment), callback = HomeFragmentCashBackClick(this)::invoke)
        // A refresh reloads the profile, rebuilds the reservation time slots, and refreshes all
        // six paged adapters. The spinner is turned off later by the combined load-state observer,
        // not here.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            viewModel?.loadProfile()
            // Time slots are rebuilt only when a shop is loaded. Without one, the old slots stay
            // as they were.
            viewModel?.shopLiveData?.value?.let { shop ->
                reservationTimeAdapter.apply {
                    // The slots are cleared and redrawn before buildTimeList for the current
                    // moment is appended, so slots from the earlier build do not remain.
                    items.clear()
                    notifyDataSetChanged()
                    appendItems(buildTimeList(shop, Calendar.getInstance(), true))
                    notifyDataSetChanged()
                }
            }
            // Each adapter refresh gets its own coroutine, so the refreshes are started
            // independently of each other.
            lifecycleScopeOf(this@HomeFragment).launch {
                newsAdapter.refresh()
            }
            lifecycleScopeOf(this@HomeFragment).launch {
                noveltiesAdapter.refresh()
            }
            lifecycleScopeOf(this@HomeFragment).launch {
                promotionsAdapter.refresh()
            }
            lifecycleScopeOf(this@HomeFragment).launch {
                discountPromosAdapter.refresh()
            }
            lifecycleScopeOf(this@HomeFragment).launch {
                cashBackPromosAdapter.refresh()
            }
            lifecycleScopeOf(this@HomeFragment).launch {
                couponsAdapter.refresh()
            }
        }
        // These handlers are set here, not at declaration like the other adapters, because
        // noveltiesAdapter is injected rather than built by this class.
        noveltiesAdapter.onItemClick = { offer ->
            findNavController(this, R.id.homeFragment)?.navigate(HomeFragmentDirections.toFoodDetails(offer))
        }
        noveltiesAdapter.onIncrementClick = OfferIncreaseListener(this)
        // Decrement passes -1 to updateCart for the clicked offer. Increment goes through
        // OfferIncreaseListener.
        noveltiesAdapter.onDecrementClick = { offer ->
            viewModel?.updateCart(offer, -1)
        }

        // When getToolbarLiveData returns null, no title observer is added. Otherwise every
        // emission rebuilds the toolbar title.
        getToolbarLiveData()?.also { liveData ->
            liveData.observe(viewLifecycleOwner, Observer {
                onToolbarTitleCreate()
            })
        }

        // Any time slot click opens the reservation flow. The clicked view is ignored, so no
        // particular slot is passed along.
        reservationTimeAdapter.onItemClickListener = { view ->
            mainNavigator?.openReservation()
        }

        val isBlurDisabled = blurDisabled

        // blurDisabled is a constant false, so this branch always runs. The adapters, flow
        // collection and load-state observers below are all set up inside it.
        if (!isBlurDisabled) {
            val decorView = activity?.window?.decorView
            val rootView = binding?.root as ViewGroup
            val windowBackground = decorView?.background
            var algorithm: BlurAlgorithm = RenderScriptBlur(requireContext())
            // RenderEffectBlur replaces RenderScriptBlur from API 31
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                algorithm = RenderEffectBlur()
            }

            // The blur samples the root view. The window background is used to clear each frame,
            // and the radius is 1f.
            binding?.blurView?.setupWith(rootView, algorithm)?.apply {
                setFrameClearDrawable(windowBackground)
                setBlurRadius(1f)
            }

            binding?.newsRecycler?.adapter = newsAdapter
            binding?.noveltiesRecycler?.adapter = noveltiesAdapter
            binding?.promotionsRecycler?.adapter = promotionsAdapter
            binding?.couponsRecycler?.adapter = couponsAdapter
            binding?.cashBackRecycler?.adapter = cashBackPromosAdapter
            binding?.discountRecycler?.adapter = discountPromosAdapter
            binding?.reservationTimeRecycler?.adapter = reservationTimeAdapter
            // Each row shows the pages its view model gives, while the view is there.
            viewLifecycleOwner.lifecycleScope.launch { viewModel?.newsFeed?.collectLatest { newsAdapter.submitData(it) } }
            // collectLatest means a new PagingData from the view model cancels the submit still
            // running for the previous one.
            viewLifecycleOwner.lifecycleScope.launch { viewModel?.novelties?.collectLatest { noveltiesAdapter.submitData(it) } }
            viewLifecycleOwner.lifecycleScope.launch { viewModel?.promotions?.collectLatest { promotionsAdapter.submitData(it) } }
            viewLifecycleOwner.lifecycleScope.launch { viewModel?.coupons?.collectLatest { couponsAdapter.submitData(it) } }
            viewLifecycleOwner.lifecycleScope.launch { viewModel?.cashBackPromos?.collectLatest { cashBackPromosAdapter.submitData(it) } }
            viewLifecycleOwner.lifecycleScope.launch { viewModel?.discountPromos?.collectLatest { discountPromosAdapter.submitData(it) } }

            // The six adapters' load states are merged into one stream that drives the single
            // swipe-refresh spinner.
            combinedPagingStates(
                newsAdapter,
                noveltiesAdapter,
                promotionsAdapter,
                couponsAdapter,
                discountPromosAdapter,
                cashBackPromosAdapter,
                scope = viewLifecycleOwner
            )
                .observe(this@HomeFragment, Observer { state ->
                    val isLoading = state.refresh == LoadState.Loading ||
                            state.prepend == LoadState.Loading ||
                            state.append == LoadState.Loading
                    // The spinner shows while any of refresh, prepend or append is Loading. For
                    // example, refresh NotLoading with append Loading keeps it spinning.
                    binding?.swipeRefreshLayout?.isRefreshing = isLoading
                })

            pagingStates(newsAdapter, scope = viewLifecycleOwner)
                .observe(this@HomeFragment, Observer { loadStates ->
                    when (loadStates?.refresh) {
                        null -> {}
                        LoadState.Loading -> {
                            binding?.newsShimmer?.apply {
                                startShimmer()
                                isVisible = true
                            }
                        }
                        is LoadState.Error -> {
                            binding?.newsShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                        is LoadState.NotLoading -> {
                            binding?.newsShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                    }
                })

            // The novelties shimmer follows the same refresh-only rule as the news row.
            pagingStates(noveltiesAdapter, scope = viewLifecycleOwner)
                .observe(this@HomeFragment, Observer { loadStates ->
                    when (loadStates?.refresh) {
                        null -> {}
                        LoadState.Loading -> {
                            binding?.noveltiesShimmer?.apply {
                                startShimmer()
                                isVisible = true
                            }
                        }
                        is LoadState.Error -> {
                            binding?.noveltiesShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                        is LoadState.NotLoading -> {
                            binding?.noveltiesShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                    }
                })

            // The promotions shimmer follows the same refresh-only rule, so an append in progress
            // never brings it back.
            pagingStates(promotionsAdapter, scope = viewLifecycleOwner)
                .observe(this@HomeFragment, Observer { loadStates ->
                    when (loadStates?.refresh) {
                        null -> {}
                        LoadState.Loading -> {
                            binding?.promotionsShimmer?.apply {
                                startShimmer()
                                isVisible = true
                            }
                        }
                        is LoadState.Error -> {
                            binding?.promotionsShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                        is LoadState.NotLoading -> {
                            binding?.promotionsShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                    }
                })

            // The coupons shimmer follows the same rule. A failed refresh hides it just as a
            // finished one does.
            pagingStates(couponsAdapter, scope = viewLifecycleOwner)
                .observe(this@HomeFragment, Observer { loadStates ->
                    when (loadStates?.refresh) {
                        null -> {}
                        LoadState.Loading -> {
                            binding?.couponsShimmer?.apply {
                                startShimmer()
                                isVisible = true
                            }
                        }
                        is LoadState.Error -> {
                            binding?.couponsShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                        is LoadState.NotLoading -> {
                            binding?.couponsShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                    }
                })

            // The discount row's shimmer follows the same refresh-only rule.
            pagingStates(discountPromosAdapter, scope = viewLifecycleOwner)
                .observe(this@HomeFragment, Observer { loadStates ->
                    when (loadStates?.refresh) {
                        null -> {}
                        LoadState.Loading -> {
                            binding?.discountShimmer?.apply {
                                startShimmer()
                                isVisible = true
                            }
                        }
                        is LoadState.Error -> {
                            binding?.discountShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                        is LoadState.NotLoading -> {
                            binding?.discountShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                    }
                })
            // The cash-back row's shimmer follows the same refresh-only rule.
            pagingStates(cashBackPromosAdapter, scope = viewLifecycleOwner)
                .observe(this@HomeFragment, Observer { loadStates ->
                    when (loadStates?.refresh) {
                        null -> {}
                        LoadState.Loading -> {
                            binding?.cashBackShimmer?.apply {
                                startShimmer()
                                isVisible = true
                            }
                        }
                        is LoadState.Error -> {
                            binding?.cashBackShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                        is LoadState.NotLoading -> {
                            binding?.cashBackShimmer?.apply {
                                stopShimmer()
                                isVisible = false
                            }
                        }
                    }
                })
            // A guest stays on this screen; the sign-in entry opens from its prompts.
            viewModel?.loginWithoutRegistration?.apply {
                observe(viewLifecycleOwner, Observer { loginWithoutRegistration ->
                    if (loginWithoutRegistration == true) {
                        viewModel?.isEntry = true
                    }
                })
            }
        }
    }

    /** Warns once per shop about its work schedule (CheckShopWorkScheduleTask). */
    internal fun checkShopWorkSchedule() {
        // The task runs in the fragment's lifecycleScope rather than the view's, so it keeps
        // running across view recreation and is cancelled when the fragment is destroyed.
        lifecycleScope.launch { CheckShopWorkScheduleTask(this@HomeFragment)() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before the view is created, so mainNavigator is known by the time the clicks
        // are bound. A host that is not a MainNavigator leaves it null.
        mainNavigator = context as? MainNavigator
    }
}
