package start

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The main toolbar's own items: the bonus balance and the notifications bell (with a dot while some
 * are unread, opening their history), and the cart button, shown on the home screen while the cart
 * holds something and opening the cart.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainToolbarTest {
    @get:Rule
    val main = MainScreenHarness()

    @Test
    fun theToolbarShowsTheBalanceAndNotificationsAndTheCartButtonOpensTheCart() {
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            scenario.onActivity { activity ->
                // An empty cart: no button on the home screen.
                assertFalse(activity.requiredBinding.cartView.isShown)
                tab(activity, R.id.nav_item_other)
            }
            main.settle(1_500)
            // A screen's own title shows whole in the toolbar: chains are off here, so no chain part beside it.
            scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.SETTINGS)) }
            main.settle(1_500)
            scenario.onActivity { activity ->
                val toolbar = activity.requiredBinding.toolbar
                assertEquals(listOf(activity.getString(R.string.SETTINGS)), main.visibleTexts(toolbar))
                assertEquals(0, (main.find(toolbar) { it is TextView && it.text.toString() == toolbar.title.toString() } as TextView).layout.getEllipsisCount(0))
                activity.onBackPressedDispatcher.onBackPressed()
            }
            main.settle(1_500)
            val profile = main.fetch("consumer/profile/")
            scenario.onActivity { activity ->
                val menu = activity.requiredBinding.toolbar.menu
                val balance = menu.findItem(R.id.menu_item_balance).actionView!!.findViewById<TextView>(R.id.balance_text_view)
                assertEquals(profile["bonuses_balance"].asLong.toString(), balance.text.toString())
                assertTrue(profile["unread_notification_count"].asInt > 0)
                val bell = menu.findItem(R.id.menu_item_notifications)
                assertEquals(R.drawable.ic_menu_item_notifications_with_dot, shadowOf(bell.icon).createdFromResId)
                menu.performIdentifierAction(R.id.menu_item_notifications, 0)
            }
            main.settle(1_500)
            scenario.onActivity { activity ->
                assertEquals(R.id.notificationsHistoryFragment, main.shownTab(activity).navController.currentDestination?.id)
                tab(activity, R.id.nav_item_offers)
            }
            // The person opens an offer of the shop and adds one (through the calls the offer screen
            // and its plus make; the menu's own lists come with the ordering screens). The offers tab is
            // no toolbar screen: no button there.
            runBlocking {
                main.app.component.offersInteractorProvider.get().getOfferDetail(1, 1)
                main.app.component.cartInteractorProvider.get().incrementPreOrder(1, 1, null)
            }
            main.settle(1_500)
            assertFalse(cartShown(scenario))
            scenario.onActivity { tab(it, R.id.nav_item_home) }
            main.settleUntil { cartShown(scenario) }
            scenario.onActivity { activity ->
                assertTrue(activity.requiredBinding.cartView.isShown)
                activity.requiredBinding.cartView.performClick()
            }
            main.settle(1_500)
            scenario.onActivity { activity ->
                assertEquals(R.id.nav_item_home, main.shownTab(activity).navController.graph.id)
                assertEquals(R.id.cartFragment, main.shownTab(activity).navController.currentDestination?.id)
            }
        }
    }

    private fun tab(activity: MainActivity, id: Int) =
        activity.requiredBinding.navigationView.findViewById<View>(id).performClick()

    private fun cartShown(scenario: ActivityScenario<MainActivity>): Boolean {
        var shown = false
        scenario.onActivity { shown = it.requiredBinding.cartView.isShown }
        return shown
    }
}
