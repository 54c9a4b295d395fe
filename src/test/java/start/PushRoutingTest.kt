package start

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.services.NotificationsService

/**
 * Push messages as the messaging service receives them: each shows a notification whose tap opens
 * the main screen on the tab and screen of the push's type (a running main screen gets the tap as
 * a new intent; with the app closed the tap starts it). A new push token is registered with the
 * server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushRoutingTest {
    @get:Rule
    val main = MainScreenHarness()

    /**
     * A push's data, the tab its tap selects, the screen it opens there, the id that screen gets,
     * and whether the screen can be shown here (the pre-order screen can't: its loading never lets the
     * paused looper rest; for it the routing's destination is checked and the tab taken back before
     * the screen is made).
     */
    private class Row(val data: Map<String, String>, val tab: Int, val screen: Int, val id: String? = null, val shown: Boolean = true)

    private fun push(type: String, vararg data: Pair<String, String>) = mapOf("show_push_type" to type, *data)

    private val rows = listOf(
        // Home tab
        Row(push("show_charity", "charity_id" to "1"), R.id.nav_item_home, R.id.socialProjectDetailFragment, "charity_id"),
        Row(push("show_promotion", "promotion_id" to "1", "shop_id" to "1"), R.id.nav_item_home, R.id.promotionFragment, "promotion_id"),
        Row(push("show_coupon", "coupon_id" to "1"), R.id.nav_item_home, R.id.couponFragment, "coupon_id"),
        Row(push("show_shop", "shop_id" to "1"), R.id.nav_item_home, R.id.shopFragment, "shop_id"),
        // Offers tab
        Row(push("show_offer", "offer_id" to "1"), R.id.nav_item_offers, R.id.offer, "offer_id"),
        // Purchases tab
        Row(push("show_pre_order", "pre_order_id" to "1"), R.id.nav_item_purchases, R.id.preOrder, "pre_order_id", shown = false),
        Row(push("new_order", "rate_id" to "2"), R.id.nav_item_purchases, R.id.order, "rate_id"),
        // Card tab: blocked or unblocked
        Row(push("show_qr_code", "click_action" to "YOU_BLOCKED"), R.id.nav_item_card, R.id.cardFragment),
        Row(push("cash_back", "click_action" to "YOU_UNBLOCKED"), R.id.nav_item_card, R.id.cardFragment),
        // Other tab
        Row(push("bonuses_reward"), R.id.nav_item_other, R.id.transactionsHistoryFragment),
        Row(push("shop_reward", "click_action" to "OPEN"), R.id.nav_item_other, R.id.transactionsHistoryFragment),
        Row(push("show_news_item", "news_item_id" to "1"), R.id.nav_item_other, R.id.article, "news_item_id"),
        Row(push("show_table_reservation", "table_reservation_id" to "1"), R.id.nav_item_other, R.id.booking, "table_reservation_id"),
        Row(push("rank_reached"), R.id.nav_item_other, R.id.ranks),
        Row(push("friend_invitation"), R.id.nav_item_other, R.id.inviteFragment),
        Row(push("show_notification", "click_action" to "NOTIFICATIONS_CATEGORY"), R.id.nav_item_other, R.id.notificationsHistoryFragment),
    )

    @Test
    fun aPushTappedWhileTheAppRunsOpensTheTabAndScreenOfItsType() {
        main.signIn()
        val start = main.handOver().also { main.chooseShop() }
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        main.settle()
        for (row in rows) {
            val tap = tapIntent(service, row.data)
            // The running main screen is on top: the single-top tap reaches it as a new intent.
            assertEquals(MainActivity::class.java.name, tap.component?.className)
            assertTrue(tap.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
            controller.newIntent(tap)
            val activity = controller.get()
            val tab = main.shownTab(activity).navController
            if (row.shown) {
                main.settleUntil { shown(activity) == row.tab to row.screen && main.shownScreen(activity)?.view?.isShown == true }
            }
            assertEquals(row.data.toString(), row.tab to row.screen, shown(activity))
            row.id?.let { key -> assertEquals(row.data.toString(), row.data[key]!!.toInt(), tab.currentBackStackEntry?.arguments?.get(key)) }
            if (!row.shown) tab.popBackStack(tab.graph.startDestinationId, false)
            main.settle(300)
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun aPushTappedWhileTheAppIsClosedOpensTheMainScreenOnItsScreen() {
        main.signIn()
        main.handOver()
        main.chooseShop()
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        // The tap starts the main screen itself.
        val coupon = tapIntent(service, push("show_coupon", "coupon_id" to "2"))
        ActivityScenario.launch<MainActivity>(coupon).use { scenario ->
            main.settleUntil { screenOf(scenario) == R.id.nav_item_home to R.id.couponFragment }
            assertEquals(R.id.nav_item_home to R.id.couponFragment, screenOf(scenario))
        }
        // The launcher opened with the push's extras goes through the splash to the same place.
        val article = tapIntent(service, push("show_news_item", "news_item_id" to "1"))
        val handedOver = main.handOver(Intent().putExtras(article.extras!!))
        assertEquals(1, handedOver.extras?.get("news_item_id"))
        ActivityScenario.launch<MainActivity>(handedOver).use { scenario ->
            main.settleUntil { screenOf(scenario) == R.id.nav_item_other to R.id.article }
            assertEquals(R.id.nav_item_other to R.id.article, screenOf(scenario))
        }
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheServerOnceSomeoneIsSignedIn() {
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        // Nobody signed in yet: there is no one to register the device for.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        main.settle(500)
        main.signIn()
        assertNull(main.backend.deviceToken(MainScreenHarness.PHONE))
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
        main.settleUntil { main.backend.deviceToken(MainScreenHarness.PHONE) != null }
        assertEquals("token-2", main.backend.deviceToken(MainScreenHarness.PHONE))
    }

    /** The intent of the notification [service] shows for a push carrying [data], as a tap fires it. */
    private fun tapIntent(service: NotificationsService, data: Map<String, String>): Intent {
        val manager = service.getSystemService(NotificationManager::class.java)
        manager.cancelAll()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "m${System.nanoTime()}")
        data.forEach { (key, value) -> message.putExtra(key, value) }
        service.handleIntent(message)
        main.settle(200)
        val shown: Notification = shadowOf(manager).allNotifications.single()
        return shadowOf(shown.contentIntent).savedIntent
    }

    private fun screenOf(scenario: ActivityScenario<MainActivity>): Pair<Int, Int?> {
        var shown: Pair<Int, Int?> = 0 to null
        scenario.onActivity { shown = shown(it) }
        return shown
    }

    /** The selected tab and the screen it shows. */
    private fun shown(activity: MainActivity) =
        activity.requiredBinding.navigationView.selectedItemId to main.shownTab(activity).navController.currentDestination?.id
}
