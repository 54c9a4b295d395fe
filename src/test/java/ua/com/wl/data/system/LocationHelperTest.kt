/*
 * Drives LocationHelper against Robolectric's shadow LocationManager, with location permissions
 * granted and a plain Application. Each test turns providers on or off with on, builds a helper
 * whose callback appends to seen and starts updates. It then checks which providers hold the
 * helper as a listener, or which latitudes were reported. Simulated fixes reach the helper only
 * after the main looper is idled.
 */
package ua.com.wl.data.system

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Where the map's and the selectors' location comes from without Play services: the provider the
 * helper listens to (GPS, else network, else passive), what it does when that provider goes off
 * or the settings are to be resolved, and which stored fix it reports when no provider is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHelperTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = shadowOf(app.getSystemService(LocationManager::class.java))
    /**
     * Holds every location the helper's callback reports, in arrival order; the tests read it by
     * latitude.
     */
    private val seen = mutableListOf<Location>()
    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)

    @Before
    fun allow() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Each provider, "fused" included, is set on only when it is named, so on() with no arguments
     * turns all of them off.
     */
    private fun on(vararg enabled: String) = (providers + "fused").forEach { manager.setProviderEnabled(it, it in enabled) }

    private fun helper(options: LocationOptions = LocationOptions()) = LocationHelper(app, options = options, callback = { seen += it })

    /**
     * Returns the providers whose listener list contains the helper itself, in GPS, network,
     * passive order.
     */
    private fun listened(helper: LocationHelper) = providers.filter { helper in manager.getLocationUpdateListeners(it) }

    /**
     * Only latitude, time and accuracy vary between fixes, so each reported fix can be told apart
     * by its latitude.
     */
    private fun fix(provider: String, latitude: Double, time: Long, accuracy: Float) = Location(provider).apply {
        this.latitude = latitude
        longitude = 30.0
        this.time = time
        this.accuracy = accuracy
    }

    @Test
    fun updatesComeFromGpsWhenItIsOnElseFromTheNetworkAndTheSearchRestartsWhenTheProviderGoesOff() {
        on(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        val helper = helper()
        helper.startLocationUpdates()
        // Both GPS and network are on, yet only GPS is listened to.
        assertEquals(listOf(LocationManager.GPS_PROVIDER), listened(helper))
        manager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 50.45, System.currentTimeMillis(), 5f))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(50.45), seen.map { it.latitude })

        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Idling delivers the provider-off change, after which the helper has moved its listener
        // to the network.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LocationManager.NETWORK_PROVIDER), listened(helper))
        helper.removeLocationUpdates()
        assertEquals(emptyList<String>(), listened(helper))
    }

    @Test
    fun withSettingsToResolveNothingIsRequestedWhileGpsIsOff() {
        on(LocationManager.NETWORK_PROVIDER)
        val helper = helper(LocationOptions(resolveSettings = true))
        helper.startLocationUpdates()
        // With resolveSettings true and GPS off, no provider is listened to, even though the
        // network is on.
        assertEquals(emptyList<String>(), listened(helper))
        helper(LocationOptions(resolveSettings = false)).also {
            it.startLocationUpdates()
            assertEquals(listOf(LocationManager.NETWORK_PROVIDER), listened(it))
        }
    }

    @Test
    fun withNoProviderOnTheNewerStoredFixIsReportedAndWithinTwoSecondsTheMoreAccurateOne() {
        on()
        val now = System.currentTimeMillis()
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1.0, now + 5_000, 50f))
        manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 2.0, now, 20f))
        // The GPS fix is 5,000 ms newer than the network's, more than two seconds apart, so the
        // newer one, latitude 1.0, is reported.
        helper().startLocationUpdates()
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 3.0, now + 1_000, 50f))
        // Now GPS is only 1,000 ms newer, within two seconds, so the more accurate network fix (20
        // against 50) wins and 2.0 is reported.
        helper().startLocationUpdates()
        assertEquals(listOf(1.0, 2.0), seen.map { it.latitude })
        // With only one provider's stored fix, that one is reported.
        manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null)
        helper().startLocationUpdates()
        assertEquals(listOf(1.0, 2.0, 3.0), seen.map { it.latitude })
    }
}
