package start

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.main.MainActivity

/** What opens the main screen from outside: a shop link the launcher is opened with. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainRoutingTest {
    @get:Rule
    val main = MainScreenHarness()

    @Test
    fun aShopLinkSelectsThatShopAndTheOffersTab() {
        main.signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://juicebar.example/shops/2/"))
        val intent = main.handOver(link)
        assertEquals("https://juicebar.example/shops/2/", intent.getStringExtra("data_string"))
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            main.settle()
            scenario.onActivity { activity ->
                assertEquals(R.id.nav_item_offers, activity.requiredBinding.navigationView.selectedItemId)
                assertEquals(R.id.nav_item_offers, main.shownTab(activity).navController.graph.id)
            }
            val shops = main.app.component.shopsInteractorProvider.get()
            assertEquals(2, runBlocking { shops.observeCurrentShop().first() }?.shopId)
        }
    }

    @Test
    fun aShopLinkWinsOverTheOnlyShopOfTheMembersCity() {
        // The second member lives in Ozerne, whose only shop is 3; the link asks for shop 1.
        main.signIn(MainScreenHarness.SECOND_PHONE)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://juicebar.example/order?shop_id=1"))
        ActivityScenario.launch<MainActivity>(main.handOver(link)).use {
            val shops = main.app.component.shopsInteractorProvider.get()
            // The start's own load stores the city's shops; the link's shop is then fetched too.
            main.settleUntil { runBlocking { shops.getShops(2, null, false).first().isNotEmpty() } }
            main.settle()
            assertEquals(1, runBlocking { shops.observeCurrentShop().first() }?.shopId)
        }
    }
}
