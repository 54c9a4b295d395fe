/*
 * Drives the establishments map through ShopsSteps and the harness rule. The first test places the
 * device before launch; both tests then open the map screen and act in turn on the same scenario.
 * Markers carry shop numbers as tags, so the checks compare lists or sets of those numbers rather
 * than positions. The looper is paused, so each action is followed by a settle before the map or a
 * dialog is read. The second test keeps the tap-then-settle step and the card and icon lookups in
 * small lambdas, since it repeats them.
 */
package start

import android.Manifest
import android.view.View
import io.uployal.juicebar.R
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.shop.ShopFragment

/**
 * The establishments' map (Other, then Establishments): the native city's shops as markers, the
 * city filter, the my-location button with its permission request, and a tapped marker's card
 * opening the shop.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EstablishmentsTest {
    @get:Rule
    val main = MainScreenHarness()
    private val steps = ShopsSteps(main)

    @Test
    fun theMapMarksTheCitysShopsFollowsTheFilterMovesToTheDeviceAndATappedMarkersCardOpensTheShop() {
        // The device position is set before launch, so it is where the map moves once location is
        // allowed. The camera asserts below compare against these two numbers.
        steps.placeDevice(50.4480, 30.5200)
        steps.launch().use { scenario ->
            steps.openEstablishments(scenario)
            // Only the native city's shops are marked. Shop 3 belongs to another city, as the
            // filter step shows.
            scenario.onActivity { assertEquals(listOf(1, 2, 4), steps.markedShops(steps.map(it))) }

            // A lambda, because the filter is opened twice: once to pick a city and once to clear
            // it.
            val filter = { scenario.onActivity { steps.mapFragment(it).requireView().findViewById<View>(R.id.fab_filter).performClick() } }
            filter()
            main.settle()
            // Picking a city in the sheet leaves only that city's markers, which here is shop 3
            // alone.
            main.click(steps.dialogRoot(), "Ozerne")
            main.settle()
            scenario.onActivity { assertEquals(listOf(3), steps.markedShops(steps.map(it))) }
            filter()
            main.settle()
            val sheet = main.visibleTexts(steps.dialogRoot())
            // SELECTED must come right after the chosen city in the sheet's texts. For example,
            // Ozerne at index 2 puts SELECTED at 3. The sheet's texts are the failure message.
            assertEquals(sheet.toString(), sheet.indexOf("Ozerne") + 1, sheet.indexOf(main.app.getString(R.string.SELECTED)))
            // All cities brings back every shop, including 3 from the other city.
            main.click(steps.dialogRoot(), main.app.getString(R.string.ALL_CITIES))
            main.settle()
            scenario.onActivity { assertEquals(listOf(1, 2, 3, 4), steps.markedShops(steps.map(it))) }

            // Location is not allowed yet, so this tap must end in a permission request rather
            // than a camera move.
            scenario.onActivity { steps.mapFragment(it).requireView().findViewById<View>(R.id.fab_my_location).performClick() }
            main.settle(1_000)
            scenario.onActivity {
                // Both fine and coarse location are requested; comparing them as a set ignores
                // their order.
                assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    steps.requestedPermissions(it).toSet())
            }
            // Granting the request lets the map turn on its my-location layer and move to the
            // placed position.
            steps.allowLocation(scenario)
            scenario.onActivity {
                val map = steps.map(it)
                assertTrue(map.isMyLocationEnabled)
                // The 1e-9 delta requires the camera target to match the placed coordinates, not
                // merely come near them.
                assertEquals(50.4480, map.cameraPosition.target.latitude, 1e-9)
                assertEquals(30.5200, map.cameraPosition.target.longitude, 1e-9)
            }

            // single fails if shop 2 has no marker or more than one.
            scenario.onActivity { val map = steps.map(it); map.performMarkerClick(map.markers.single { m -> m.tag == 2 }) }
            main.settle(1_000)
            // The shop's name in the card is found and tapped by its text, which must open that
            // shop's screen.
            scenario.onActivity { main.click(it.window.decorView, "Green Glass at the Station") }
            main.settle()
            scenario.onActivity { activity ->
                assertEquals(ShopFragment::class.java, main.shownScreen(activity)?.javaClass)
                assertTrue(main.visibleTexts(activity.window.decorView).contains("Green Glass at the Station"))
            }
        }
    }

    @Test
    fun aTappedMarkerIsHighlightedAndItsCardShownUntilThePersonTapsTheMapOrDragsIt() {
        steps.launch().use { scenario ->
            steps.openEstablishments(scenario)
            // Each tap waits a second, so the card and icons have changed before they are read.
            val tapMarker = { shop: Int ->
                scenario.onActivity { val map = steps.map(it); map.performMarkerClick(map.markers.single { m -> m.tag == shop }) }
                main.settle(1_000)
            }
            val card = { activity: MainActivity -> steps.mapFragment(activity).requireView().findViewById<View>(R.id.card_shop_info) }
            // Maps each marker's tag to its icon, so icons can be compared by shop number.
            val icons = { activity: MainActivity -> steps.map(activity).markers.associate { it.tag to it.icon } }

            tapMarker(4)
            scenario.onActivity { activity ->
                assertEquals(listOf("Citrus Corner Centre", "5 Khreshchatyk"), main.visibleTexts(card(activity)))
                // The tapped marker's icon differs from the rest, while two untapped markers share
                // theirs.
                assertNotEquals(icons(activity)[1], icons(activity)[4])
                assertEquals(icons(activity)[1], icons(activity)[2])
                // A tap on an empty spot of the map, away from any marker, must hide the card.
                steps.map(activity).performMapClick(LatLng(50.0, 30.0))
            }
            main.settle(1_000)
            scenario.onActivity { activity ->
                assertEquals(View.GONE, card(activity).visibility)
                // A single distinct icon means shop 4 lost its highlight.
                assertEquals(1, icons(activity).values.toSet().size)
            }

            tapMarker(1)
            scenario.onActivity { activity ->
                assertEquals(listOf("Green Glass on Lypova", "12 Lypova St"), main.visibleTexts(card(activity)))
                // Dragging the map must hide the card, just as a map tap does.
                steps.map(activity).performDrag(LatLng(50.5, 30.6))
            }
            main.settle(1_000)
            scenario.onActivity { assertEquals(View.GONE, card(it).visibility) }
        }
    }
}
