/*
 * Shows shops as markers on a Google map, highlights the tapped shop and keeps the camera near the
 * user's position. onCreate builds the location helper and marker icons. onViewCreated asks for
 * location, requests the map asynchronously and wires clicks and the filter result. onMapReady
 * configures the map and only then starts observing the shop list, so markers are always added to
 * an existing map. Location arrives through two paths: the fused provider's last location,
 * assigned to lastKnownLocation, and LocationHelper updates in onLocationChanged. onDestroyView
 * clears the per-view state so the next view starts fresh.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import databinding.FragmentMapBinding
import di.Injectable
import io.uployal.juicebar.R
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import maps.bitmapDescriptorFromVector
import navigation.getNavigationResultLiveData
import preferences.AppPreferences
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.system.LocationHelper
import ua.com.wl.data.system.LocationOptions
import ua.com.wl.presentation.screens.establishments.ShopFragmentArgs
import androidx.navigation.fragment.findNavController
import ua.com.wl.utils.LocationPermissions

@Injectable
class MapFragment : BaseMvvmFragment<FragmentMapBinding, MapFragmentVM>(), OnMapReadyCallback {

    /**
     * Both are lateinit and not assigned in this class; they must be set before createViewModel
     * runs and before the permission callback fires, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var appPreferences: AppPreferences

    /**
     * Null until onMapReady stores the first map, and null again after onDestroyView, so every use
     * goes through a null check.
     */
    internal var googleMap: GoogleMap? = null
    private var locationHelper: LocationHelper? = null
    /**
     * Assigned in onCreate only when the vector conversion returns a descriptor; they are read
     * when markers are built and when a marker's icon is swapped.
     */
    private lateinit var markerIconDefault: BitmapDescriptor
    private lateinit var markerIconHighlighted: BitmapDescriptor
    /**
     * Holds every marker currently on the map for the shop list; each marker's tag is its shop id,
     * which setMarkerHighlighted matches against selectedMarkerId.
     */
    private val markers = mutableListOf<Marker>()

    private var selectedMarkerId: Int? = null

    /**
     * Camera target and zoom kept across view recreation
     */
    private var savedCameraPosition: Pair<LatLng, Float>? = null

    /**
     * The observer runs on every assignment, null included, but acts only while
     * cameraUpdatePending is set. The finally block clears the flag even when the location is null
     * or the map is missing, so each pending request uses up exactly one assignment. The zoom
     * steps out by 5, so zoom 15 becomes 10. onLocationChanged also assigns this property and can
     * use up a pending request before the fused result arrives.
     */
    internal var lastKnownLocation: Location? by Delegates.observable<Location?>(null) { _, _, location ->
        if (cameraUpdatePending) {
            try {
                if (location != null) {
                    val googleMap = googleMap
                    // The camera moves only when the my-location layer is on, and
                    // updateUserLocation turns that layer on only when permissions are granted.
                    if (googleMap != null && googleMap.isMyLocationEnabled) {
                        moveCamera(LatLng(location.latitude, location.longitude), googleMap.cameraPosition.zoom -5f)
                    }
                }
            } finally {
                cameraUpdatePending = false
            }
        }
    }

    /**
     * Used to prevent multiple requests when zoom button clicked more that ones during location
     * determining process
     */
    private var cameraUpdatePending: Boolean  = false
    /**
     * Used to track if user added location, for proper processing back navigation
     */
    internal var firstLocationPending = true

    /**
     * Lets the location-settings dialog open automatically at most once per fragment instance;
     * clicks on the my-location button skip this check.
     */
    private var locationRequested = false

    /**
     * The preference is disabled whatever the user answers, so updateUserLocation never launches
     * the request again. Location is refreshed only when both fine and coarse access are granted.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            appPreferences.disable("show_location_permission")
            if (result["android.permission.ACCESS_FINE_LOCATION"] == true &&
                result["android.permission.ACCESS_COARSE_LOCATION"] == true
            ) {
                updateUserLocation()
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_map

    override fun setupViews() = Unit

    /**
     * The ViewModel is scoped to the fragment rather than its view, so the same instance and its
     * shop list outlive view recreation.
     */
    override fun createViewModel(binding: FragmentMapBinding): MapFragmentVM {
        return ViewModelProvider(this, viewModelFactory).get(MapFragmentVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLocationHelper()
        bitmapDescriptorFromVector(requireContext(), R.drawable.ic_map_marker_default)?.let {
            markerIconDefault = it
        }
        bitmapDescriptorFromVector(requireContext(), R.drawable.ic_map_marker_highlighted)?.let {
            markerIconHighlighted = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView nulls the helper, so a recreated view builds a new one here.
        if (locationHelper == null) initLocationHelper()
        // googleMap is still null at this point because getMapAsync runs only afterwards, so this
        // call cannot switch on the my-location layer.
        updateUserLocation()
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
        attachListeners()
        observeFilterResult()
    }

    private fun initLocationHelper() {
        locationHelper = LocationHelper(requireContext().applicationContext, getPositionOnlyOnce = true, options = options(), callback = ::onLocationChanged)
    }

    private fun attachListeners() {
        binding?.fabMyLocation?.clicks(lfOwnerScope = viewLifecycleScope) {
            // zoomClicked = true makes the settings dialog open again even after the one automatic
            // request.
            updateUserLocation(zoomClicked = true)
        }
        binding?.fabZoomIn?.clicks(lfOwnerScope = viewLifecycleScope) {
            googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }
        binding?.fabFilter?.clicks(lfOwnerScope = viewLifecycleScope, callback = FilterClickHandler(this)::invoke)
        binding?.cardShopInfo?.clicks(lfOwnerScope = viewLifecycleScope) {
            // Opens the shop screen for the selected shop's id; nothing happens when no shop is
            // selected.
            viewModel?.selectedShop?.value?.let { findNavController().navigate(ShopFragmentArgs(it.id)) }
        }
    }

    private fun observeViewModel() {
        // The observer is registered from onMapReady, so googleMap is set when items arrive. Each
        // emission removes and rebuilds all markers with the default icon, while selectedMarkerId
        // keeps its value.
        viewModel?.shops?.observe(viewLifecycleOwner) { items ->
            markers.forEach { it.remove() }
            markers.clear()

            items?.forEach { shop ->
                // A shop whose coordinates don't parse gets no marker.
                val latitude = shop.location?.latitude?.toDoubleOrNull() ?: return@forEach
                val longitude = shop.location?.longitude?.toDoubleOrNull() ?: return@forEach
                val markerOptions = MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .icon(markerIconDefault)
                googleMap?.addMarker(markerOptions)?.let { marker ->
                    marker.tag = shop.id
                    markers.add(marker)
                }
            }
        }
    }

    // City chosen on the filter screen
    private fun observeFilterResult() {
        getNavigationResultLiveData<Int>("city_id")?.observe(viewLifecycleOwner) { cityId ->
            FilterResultHandler(this)(cityId)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Setup runs only for the first map delivered to each view; later callbacks are
        // ignored.
        if (this.googleMap == null) {
            this.googleMap = googleMap
            context?.let { googleMap.applyMapStyle(it) }
            googleMap.uiSettings.isZoomControlsEnabled = true
            googleMap.uiSettings.isCompassEnabled = true
            googleMap.uiSettings.isMapToolbarEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            googleMap.setOnCameraMoveStartedListener {
                // Only user gestures clear the selection; the programmatic move after a marker tap
                // keeps it.
                if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) viewModel?.selectShop(null)
            }
            googleMap.setOnCameraIdleListener {
                // Records target and zoom after every camera move; onLocationChanged restores this
                // value on the first fix after the view is recreated.
                this.googleMap?.cameraPosition?.let { position ->
                    savedCameraPosition = position.target to position.zoom
                }
            }
            googleMap.setOnMapClickListener {
                setMarkerHighlighted(false)
                selectedMarkerId = null
                viewModel?.selectShop(null)
            }
            // The old marker is reset before selectedMarkerId is overwritten, because
            // setMarkerHighlighted finds its marker by the current id. A tag that is not an Int
            // leaves the id null, so nothing is highlighted and no shop is selected. Returning
            // true consumes the event, and moveCamera centers the marker at the current zoom.
            googleMap.setOnMarkerClickListener { marker ->
                setMarkerHighlighted(false)
                selectedMarkerId = marker.tag as? Int
                setMarkerHighlighted(true)
                selectedMarkerId?.let { viewModel?.selectShop(it) }
                moveCamera(marker.position, googleMap.cameraPosition.zoom)
                true
            }
            observeViewModel()
        }
    }

    // The style is skipped when the raw resource cannot be loaded
    private fun GoogleMap.applyMapStyle(context: Context) {
        val style: MapStyleOptions = try {
            MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_style)
        } catch (e: Exception) {
            return
        }
        setMapStyle(style)
    }

    private fun updateUserLocation(runUpdates: Boolean = true, zoomClicked: Boolean = false) {
        activity?.let { activity ->
            when {
                // With permission: turn on the layer, fetch the last location, then start updates
                // if GPS is on. If GPS is off, the settings dialog opens on a button click or on
                // the first automatic request. Without permission, the request is launched unless
                // the preference has been disabled.
                LocationPermissions.hasPermissions(activity.applicationContext, LocationPermissions.PERMISSIONS) -> {
                    googleMap?.let {
                        if (!it.isMyLocationEnabled) {
                            it.isMyLocationEnabled = true
                        }
                    }

                    this@MapFragment.activity?.let { moveToLocation(it) }

                    when {
                        runUpdates -> {
                            // Only the GPS provider is checked, so a device with only network
                            // location goes down the settings route.
                            if (locationHelper?.locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true)
                                locationHelper?.startLocationUpdates()
                            else if (zoomClicked)
                                locationHelper?.resolveLocationSettings(activity)
                            else if (!locationRequested) {
                                locationRequested = true
                                locationHelper?.resolveLocationSettings(activity)
                            }
                        }
                    }
                }
                else -> {
                    if (appPreferences.preferences.getBoolean("show_location_permission", true))
                        locationPermissionLauncher.launch(LocationPermissions.PERMISSIONS)
                }
            }
        }
    }

    // The camera follows the next location update
    private fun moveToLocation(activity: FragmentActivity) {
        // The coroutine runs in the view's lifecycle scope and stops with the view. A null last
        // location still clears cameraUpdatePending through the observer without moving the
        // camera.
        viewLifecycleScope.launch {
            cameraUpdatePending = true
            lastKnownLocation = LocationServices.getFusedLocationProviderClient(activity).lastLocation.await()
        }
    }

    internal fun moveCamera(latLng: LatLng, zoom: Float) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    private fun setMarkerHighlighted(highlighted: Boolean) {
        // Changes the icon of the marker whose tag equals selectedMarkerId; if no marker matches,
        // nothing changes.
        markers
            .find { it.tag == selectedMarkerId }
            ?.setIcon(if (highlighted) markerIconHighlighted else markerIconDefault)
    }

    private fun onLocationChanged(location: Location?) {
        // Null fixes are dropped before they reach lastKnownLocation, so they never use up a
        // pending camera request.
        location ?: return

        lastKnownLocation = location

        // Runs once per view. If the view was recreated, the saved camera position wins; otherwise
        // the camera centers on the fix at the current zoom. The flag is cleared even when the map
        // is not ready yet, so an early fix does not move the camera through this path.
        if (firstLocationPending) {
            val googleMap = googleMap
            if (googleMap != null) {
                val saved = savedCameraPosition
                if (saved != null) {
                    moveCamera(saved.first, saved.second)
                } else {
                    moveCamera(LatLng(location.latitude, location.longitude), googleMap.cameraPosition.zoom)
                }
            }
            firstLocationPending = false
        }
    }

    /**
     * firstLocationPending is reset so the next view's first fix positions the camera again;
     * savedCameraPosition is kept so that fix can restore it.
     */
    override fun onDestroyView() {
        locationHelper = null
        googleMap = null
        markers.clear()
        firstLocationPending = true
        super.onDestroyView()
    }

    override fun onPause() {
        // Nothing here restarts updates in onResume; they start again only when updateUserLocation
        // runs.
        locationHelper?.removeLocationUpdates()
        super.onPause()
    }

    private fun options(): LocationOptions = LocationOptions()

}
