/*
 * Shows a paged list of shops for the user to pick from, and passes the device location to the
 * view model when it can get one. On view creation the adapter is attached once, then the code
 * either launches the location permission prompt (first visit, tracked by a preference flag) or
 * checks the existing grant. A granted permission leads to requestLocation, whose location
 * callback stores the coordinates before calling initLoadingData. A refused permission or declined
 * location settings calls initLoadingData directly. Tapping a shop selects it in the view model
 * and navigates up; tapping info opens that shop's page.
 */
package ua.com.wl.presentation.screens.shop_selector

import adapters.LoadStateFooterAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.location.LocationManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentShopSelectorBinding
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.currentNavDestination
import navigation.destinationLabel
import navigation.findNavControllerSafely
import navigation.safeNavigateUp
import preferences.AppPreferences
import toolbar.ToolbarCallbacks
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.runWhenResumed
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.data.system.LocationHelper
import ua.com.wl.data.system.LocationOptions
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.LocationPermissions
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState

@Injectable
class ShopSelectorFragment : BaseMvvmFragment<FragmentShopSelectorBinding, ShopSelectorFragmentVM>(),
    ToolbarHost,
    ToolbarCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appPreferences: AppPreferences

    private val navArgs: ShopSelectorFragmentArgs by navArgs()
    /**
     * Created with the fragment, not the view, so the same adapter and its paged items outlive a
     * destroyed view and are reattached to the new list.
     */
    private val adapter = ShopSelectorAdapter().apply {
        onInfoClick = {
            findNavControllerSafely(R.id.shopSelectorFragment)?.navigate(ShopDirections(it.id))
        }
        // Cancelling the earlier job keeps only the latest tap's selection running.
        // invokeOnCompletion fires on cancellation as well as on normal completion.
        onItemClick = {
            loadingJob?.cancel()
            loadingJob = lifecycleScope.launch {
                activity?.intent?.removeExtra("data_string")
                viewModel?.selectShop(shopId = it.id)
            }
            loadingJob?.invokeOnCompletion {
                runWhenResumed {
                    findNavControllerSafely(R.id.shopSelectorFragment)?.safeNavigateUp()
                }
            }
        }
    }
    private var locationHelper: LocationHelper? = null
    var searchMenuItem: MenuItem? = null
    private var loadingJob: Job? = null
    private var pagingJob: Job? = null

    /**
     * The preference flag is marked on any outcome, so later visits skip the prompt and go through
     * the permission check below. Both fine and coarse location must be granted; granting only
     * coarse loads the list without a location.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        appPreferences.markShown("show_location_permission")
        if (result[Manifest.permission.ACCESS_FINE_LOCATION] == true &&
            result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        ) {
            requestLocation()
        } else {
            initLoadingData()
        }
    }

    /**
     * Only a non-OK result falls back to loading without location; on RESULT_OK nothing is done
     * here.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            initLoadingData()
        }
    }

    /**
     * The view model is scoped to this fragment and built by the injected factory.
     */
    override fun createViewModel(binding: FragmentShopSelectorBinding): ShopSelectorFragmentVM {
        return ViewModelProvider(this, viewModelFactory)[ShopSelectorFragmentVM::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_selector
    }

    fun onBindingReady() {}

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collapsing search and clearing the query comes before awaitRefresh, so the refreshed
        // list is not filtered by the old search text.
        binding?.swipeRefresh?.setOnRefreshListener {
            viewLifecycleScope.launch {
                searchMenuItem?.collapseActionView()
                viewModel?.searchQuery?.value = null
                adapter.awaitRefresh()
            }
        }
        requireActivity().addMenuProvider(
            ShopSelectorMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // The collectors and the LocationHelper are created only once per view, while its list has
        // no adapter.
        if (binding?.recyclerView?.adapter == null) {
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())
            // collectLatest with the PRESENTED check scrolls to the top each time remote data is
            // presented, for example after a refresh or a new search.
            viewLifecycleScope.launch {
                this@ShopSelectorFragment.adapter
                    .loadStateFlow
                    .asRemotePresentationState()
                    .map { it == RemotePresentationState.PRESENTED }
                    .collectLatest {
                        if (it) {
                            binding?.recyclerView?.scrollToTop()
                        }
                    }
            }
            // The states come from the view lifecycle, but they are observed with the fragment
            // itself as the owner.
            this@ShopSelectorFragment.adapter
                .pagingUiStates(viewLifecycleOwner)
                .observe(this) { pagingUiState ->
                    viewModel?.pagingUiState?.value = pagingUiState
                }
            // The callback formats the fix as latitude;longitude, e.g. 50.45 and 30.52 give
            // "50.45;30.52". The helper observes the fragment's lifecycle, not the view's.
            locationHelper = LocationHelper(
                context = requireContext().applicationContext,
                options = LocationOptions(true, false),
                callback = {
                    val location = "${it.latitude};${it.longitude}"
                    viewModel?.location = location
                    initLoadingData()
                },
                activityResultLauncher = locationSettingsLauncher
            ).also {
                lifecycle.addObserver(it)
            }
        }

        // The flag defaults to true, so the first visit always launches the permission prompt.
        if (appPreferences.sharedPreferences.getBoolean("show_location_permission", true)) {
            permissionLauncher.launch(LocationPermissions.permissions)
        } else {
            if (LocationPermissions.hasPermissions(requireContext(), LocationPermissions.permissions)) {
                requestLocation()
            } else {
                initLoadingData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to the fragment's lifecycle. When navBackSupported is false, the
        // press is consumed and nothing happens.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (navArgs.navBackSupported) findNavController().navigateUp()
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        title { currentNavDestination()?.destinationLabel() }
        menu { R.menu.menu_toolbar }
    }

    /**
     * Cancelling the previous collection keeps repeated calls (location callback, permission
     * fallback, settings fallback) from running two collectors into one adapter. It runs in the
     * fragment's lifecycleScope, so collection continues after the view is destroyed and stops
     * only with the fragment.
     */
    private fun initLoadingData() {
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch(AppDispatchers.main) {
            viewModel?.pagingData?.collectLatest {
                withContext(Dispatchers.Main.immediate) {
                    adapter.submitData(it)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // With GPS on, updates start directly. Otherwise the helper asks to resolve the location
        // settings, and a declined request comes back through locationSettingsLauncher.
        if (locationHelper?.locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
            locationHelper?.startLocationUpdates()
        } else {
            locationHelper?.resolveLocationSettings(requireActivity())
        }
    }
}
