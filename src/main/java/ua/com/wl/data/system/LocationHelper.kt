/*
 * Tracks the device location and passes each fix to a callback. It uses the Play services fused
 * provider when Play services are available and falls back to the platform LocationManager
 * otherwise, a choice made once at construction. As a lifecycle observer it starts updates on
 * resume and removes them on pause. In one-shot mode it stops after the first fix. On the
 * LocationManager path, a provider is picked in the order GPS, network, passive, then the best
 * enabled one. Provider enable and disable events move updates to a better or surviving provider.
 */
package ua.com.wl.data.system

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.getSystemService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import ua.com.wl.utils.PERMISSIONS
import ua.com.wl.utils.hasPermissions

class LocationHelper(
    context: Context,
    private val getPositionOnlyOnce: Boolean = false,
    private val options: LocationOptions = LocationOptions(resolveSettings = false, showSettingsDialog = false),
    private val activityProvider: (() -> Activity?)? = null,
    private val callback: ((Location) -> Unit)? = null,
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
) : DefaultLifecycleObserver, LocationListener {

    /**
     * Only a weak reference is held. Once the context is collected, startLocationUpdates and
     * removeLocationUpdates silently do nothing.
     */
    private val contextRef = WeakReference(context)
    /**
     * The 5000 ms fused request is built on first use. It is shared by the settings check and the
     * fused update request, so both describe the same request.
     */
    private val locationRequest = lazy { LocationRequest.Builder(5000L).build() }
    /**
     * One callback instance is reused, so removeLocationUpdates unregisters exactly the object
     * that was registered.
     */
    private val locationCallback = lazy { object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let {
                callback?.invoke(it)
                if (getPositionOnlyOnce) removeLocationUpdates()
            }
        }
    } }

    /**
     * Fixed in init: true means every request and removal goes through LocationManager, and the
     * provider callbacks act only in that mode.
     */
    private val useLocationManager: Boolean
    val locationManager = context.getSystemService<LocationManager>()
    private var fusedClient: FusedLocationProviderClient? = null
    private var activeProvider: String? = null


    init {
        // Passing an Activity throws IllegalArgumentException.
        require(context !is Activity) { "To avoid possible memory leaks application context instead of activity context is required." }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            useLocationManager = false
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
        } else useLocationManager = true
    }


    /**
     * With Play services, the current device settings are checked against locationRequest. If they
     * fall short and the failure is resolvable, the system dialog is launched through
     * activityResultLauncher; nothing is shown when no launcher was given, and other failures are
     * dropped. Without Play services, the system location-settings screen is opened.
     */
    fun resolveLocationSettings(activity: Activity) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.applicationContext) == ConnectionResult.SUCCESS) {
            val client = LocationServices.getSettingsClient(activity)

            val builder = LocationSettingsRequest.Builder().apply {
                addLocationRequest(locationRequest.value)
                // Asks the settings dialog to appear every time, rather than letting the user
                // dismiss it for good.
                setAlwaysShow(true)
            }

            val task = client.checkLocationSettings(builder.build())
            task.addOnFailureListener { ex ->
                if (ex is ResolvableApiException) {
                    try {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        val intentSenderRequest: IntentSenderRequest = IntentSenderRequest.Builder(ex.resolution).build()
                        activityResultLauncher?.launch(intentSenderRequest)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        } else {
            activity.startActivity(Intent().apply { action = Settings.ACTION_LOCATION_SOURCE_SETTINGS })
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(preferredProvider: String? = null) {
        var provider = preferredProvider
        if (provider == null) {
            provider = LocationManager.GPS_PROVIDER
            if (locationManager?.isProviderEnabled(provider) != true) {
                provider = LocationManager.NETWORK_PROVIDER
                if (locationManager?.isProviderEnabled(provider) != true) {
                    provider = LocationManager.PASSIVE_PROVIDER
                    if (locationManager?.isProviderEnabled(provider) != true) {
                        provider = locationManager?.getBestProvider(Criteria(), true)
                        if (provider == null) {
                            // No provider available: report the better of the last known locations
                            var lastLocation: Location? = null
                            val lastGpsLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            val lastNetLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                            // If GPS is 3000 ms newer than network, then 3000 > 2000 and GPS wins
                            // outright. At 1000 ms newer, accuracy decides.
                            if (lastGpsLocation != null && lastNetLocation != null) {
                                val timeDelta = lastGpsLocation.time - lastNetLocation.time
                                val isSignificantlyNewer = timeDelta > TimeUnit.SECONDS.toMillis(2)
                                val isSignificantlyOlder = timeDelta < -TimeUnit.SECONDS.toMillis(2)
                                val isNewer = timeDelta > 0L

                                if (isSignificantlyNewer) lastLocation = lastGpsLocation
                                else if (isSignificantlyOlder) lastLocation = lastNetLocation
                                else {
                                    // Accuracy is a radius in metres, so a smaller value is
                                    // better. With GPS at 30 and network at 50, the delta is -20,
                                    // so GPS is more accurate and wins. With GPS at 300 and
                                    // network at 50, the delta is 250: GPS is newer but less
                                    // accurate and beyond the 200 margin, so network wins. The
                                    // toInt step truncates fractions.
                                    val accuracyDelta = (lastGpsLocation.accuracy - lastNetLocation.accuracy).toInt()
                                    val isMoreAccurate = accuracyDelta < 0
                                    val isLessAccurate = accuracyDelta > 0
                                    val isSignificantlyLessAccurate = accuracyDelta > 200
                                    val isFromSameProvider = lastGpsLocation.provider == lastNetLocation.provider

                                    lastLocation =
                                        if (isMoreAccurate || (isNewer && !isLessAccurate) || (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)) lastGpsLocation
                                        else lastNetLocation
                                }
                            } else lastLocation = lastGpsLocation ?: lastNetLocation

                            // Here no updates are registered and activeProvider is left unchanged,
                            // so the callback gets at most this one stale fix.
                            if (lastLocation != null) callback?.invoke(lastLocation)
                        }
                    }
                }
            }
        }

        // Updates arrive at most every 10 s and after at least 10 m of movement. activeProvider is
        // recorded so the enable and disable handlers can compare against it.
        if (provider != null) {
            activeProvider = provider
            locationManager?.requestLocationUpdates(provider, 10_000L, 10f, this)
        }
    }


    /**
     * Reached only on the LocationManager path; fused results arrive through locationCallback
     * instead.
     */
    override fun onLocationChanged(location: Location) {
        callback?.invoke(location)
        // In one-shot mode updates stop after the first location.
        if (getPositionOnlyOnce) removeLocationUpdates()
    }

    /**
     * Switches only upward and only when a provider is already active. For example, if network
     * (priority 2) is active and GPS (3) is enabled, updates move to GPS. If passive (1) is
     * enabled, nothing changes. Providers not in the map rank 0.
     */
    override fun onProviderEnabled(provider: String) {
        if (useLocationManager) {
            val prevProvider = activeProvider
            if (prevProvider != null) {
                val providersMap = mapOf(
                    LocationManager.GPS_PROVIDER to 3,
                    LocationManager.NETWORK_PROVIDER to 2,
                    LocationManager.PASSIVE_PROVIDER to 1
                )

                val prevProviderPriority = providersMap[prevProvider] ?: 0
                val providerPriority = providersMap[provider] ?: 0
                val isHigherProvider = prevProviderPriority < providerPriority
                if (isHigherProvider) {
                    removeLocationUpdates()
                    requestLocationUpdates(provider)
                }
            }
        }
    }

    /**
     * When the provider in use goes away, updates are dropped and the provider choice is rerun
     * from scratch.
     */
    override fun onProviderDisabled(provider: String) {
        if (useLocationManager && provider == activeProvider) {
            removeLocationUpdates()
            requestLocationUpdates()
        }
    }

    /**
     * Needs a live context and the PERMISSIONS set. Without them, the call returns quietly.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        val context = contextRef.get()
        if (context != null) {
            if (hasPermissions(context, PERMISSIONS)) {
                // Any earlier registration is removed first, so repeated resumes do not register
                // the listener twice.
                removeLocationUpdates()

                // If resolveSettings is on and GPS is off, the call returns without requesting
                // updates, whether or not a dialog is shown. Updates then begin on a later call,
                // such as the next onResume.
                if (options.resolveSettings) {
                    val isGpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

                    if (!isGpsEnabled) {
                        if (options.showSettingsDialog) {
                            activityProvider?.invoke()?.let { activity ->
                                resolveLocationSettings(activity)
                            }
                        }
                        return
                    }
                }

                if (useLocationManager) requestLocationUpdates()
                else {
                    fusedClient?.let {
                        // Fused results are delivered on the main thread.
                        it.requestLocationUpdates(locationRequest.value, locationCallback.value, Looper.getMainLooper())
                    }
                }
            }
        }
    }

    /**
     * Removal also requires the permissions. If they were revoked, nothing is unregistered here.
     */
    @SuppressLint("MissingPermission")
    fun removeLocationUpdates() {
        val context = contextRef.get()
        if (context != null && hasPermissions(context, PERMISSIONS)) {
            if (useLocationManager) locationManager?.removeUpdates(this)
            else fusedClient?.removeLocationUpdates(locationCallback.value)
        }
    }

    override fun onCreate(owner: LifecycleOwner) =
        Unit

    override fun onStart(owner: LifecycleOwner) =
        Unit

    /**
     * Updates run only between resume and pause, matching the owner's foreground time.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startLocationUpdates()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        removeLocationUpdates()
    }

    override fun onStop(owner: LifecycleOwner) =
        Unit

    override fun onDestroy(owner: LifecycleOwner) =
        Unit
}
