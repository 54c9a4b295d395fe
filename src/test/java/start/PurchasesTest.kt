package start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.tabs.TabLayout
import io.uployal.juicebar.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.order.OrderFragment

/**
 * The Purchases tab of a member: the closed orders from the server, newest first, one opening its
 * detail; the pre-orders tab with a pre-order placed earlier.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchasesTest {
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun ordersAndPreOrdersListedAndAnOrderOpensItsDetail() {
        main.signIn()
        placePreOrder()
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_purchases).performClick() }
            main.settle(2_000)
            scenario.onActivity { activity ->
                val texts = screens.texts(activity)
                // The consumer's two closed orders, newest first, the one rated with its comment.
                for (shown in listOf("Green Glass at the Station", "Green Glass on Lypova", "Fresh and quick")) {
                    assertTrue("$shown in $texts", texts.contains(shown))
                }
                assertTrue(texts.indexOf("Green Glass at the Station") < texts.indexOf("Green Glass on Lypova"))
                // Signed in: no empty-list stub and no sign-in button.
                assertFalse(texts.contains(activity.getString(R.string.orders_sign_in)))
            }
            screens.act(scenario) { it.findViewById<RecyclerView>(R.id.recycler_view_orders).getChildAt(0).performClick() }
            scenario.onActivity { activity ->
                assertEquals(OrderFragment::class.java, main.shownScreen(activity)?.javaClass)
                assertTrue(screens.texts(activity).containsAll(listOf("Green Glass at the Station", "1 Station Sq")))
            }
            screens.act(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            screens.act(scenario) { it.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select() }
            scenario.onActivity { activity -> assertTrue(screens.texts(activity).contains("P-00001")) }
        }
    }

    /** A pre-order placed earlier (from another device): one Green Detox at shop 1. */
    private fun placePreOrder() {
        val connection = URL(main.backend.baseUrl() + "api/mobile/v2/pre-order/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "JWT " + AuthDataStore(main.app).accessToken())
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"shop":1,"readiness_date":"2026-12-20","readiness_time":"10:00","receipt":[{"offer":2,"count":1}]}""".toByteArray())
        }
        assertEquals(200, connection.responseCode)
    }
}
