package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import io.uployal.juicebar.R
import java.util.Properties
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.establishments.EstablishmentsFragment
import ua.com.wl.presentation.screens.establishments.map.MapFragment
import ua.com.wl.presentation.screens.main.MainActivity

/** Steps the shops and places tests share: the ways in a person takes, the device's location and the map. */
class ShopsSteps(private val main: MainScreenHarness) {

    /** The device's GPS is on and reports [latitude], [longitude] (as its last fix and to listeners). */
    fun placeDevice(latitude: Double, longitude: Double) {
        val manager = shadowOf(main.app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        manager.simulateLocation(location)
    }

    /** The brand's build setting [key] (configurations.properties) reads [value] in this run. */
    fun configure(key: String, value: String) {
        val configurator = main.app.component.configuratorProvider.get()
        val field = Configurator::class.java.getDeclaredField("properties").apply { isAccessible = true }
        (field.get(configurator) as Properties).setProperty(key, value)
    }

    /**
     * Signs in, chooses the first shop (the app asks for one first) and opens the main screen, where
     * the person declines the home tab's question about notifications (one permission question at a time).
     */
    fun launch(): ActivityScenario<MainActivity> {
        main.signIn()
        return ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).also { scenario ->
            main.settle()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                    Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
            }
            main.settle(500)
        }
    }

    fun tab(scenario: ActivityScenario<MainActivity>, item: Int) {
        scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(item).performClick() }
        main.settle(2_000)
    }

    /** The Other tab's entry whose label is [label]. */
    fun otherEntry(scenario: ActivityScenario<MainActivity>, label: Int) {
        tab(scenario, R.id.nav_item_other)
        scenario.onActivity { main.composeClick(it.window.decorView, it.getString(label)) }
        main.settle()
    }

    /** Other, then Establishments: the map and list of the establishments. */
    fun openEstablishments(scenario: ActivityScenario<MainActivity>) = otherEntry(scenario, R.string.MAP_ITEM_TITLE)

    fun mapFragment(activity: MainActivity): MapFragment =
        (main.shownScreen(activity) as EstablishmentsFragment).childFragmentManager.fragments.filterIsInstance<MapFragment>().single()

    /** The map the map page shows. */
    fun map(activity: MainActivity): GoogleMap {
        var map: GoogleMap? = null
        (mapFragment(activity).childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).getMapAsync { map = it }
        return map!!
    }

    /** The shop ids of the markers on [map], in order. */
    fun markedShops(map: GoogleMap): List<Any?> = map.markers.map { it.tag }.sortedBy { it as Int }

    /** The texts of [recycler]'s rows, one list per row. */
    fun rows(recycler: RecyclerView): List<List<String>> =
        (0 until recycler.childCount).map { main.visibleTexts(recycler.getChildAt(it)) }.filter { it.isNotEmpty() }

    /** The window of the dialog or sheet shown last. */
    fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The person allows the location request the screen opened, as the system hands the answer back. */
    fun allowLocation(scenario: ActivityScenario<MainActivity>) {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(main.app).grantPermissions(*permissions)
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(
                request.intent, Activity.RESULT_OK,
                Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
            )
        }
        main.settle(1_500)
    }

    /** The permissions the shown screen asked for last. */
    fun requestedPermissions(activity: MainActivity): List<String> =
        shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList().orEmpty()
}
