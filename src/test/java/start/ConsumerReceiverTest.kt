package start

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.services.NotificationsService

/**
 * The main screen's consumer receiver: a push about the bonus balance (the messaging service's
 * broadcast) syncs the consumer and the toolbar shows the new balance, also after the session
 * expired in use (its token refreshed); a change of the current
 * shop starts the sync of that shop's data.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsumerReceiverTest {
    @get:Rule
    val main = MainScreenHarness()

    @Test
    fun aBalancePushUpdatesTheShownBalanceAndAShopChangeSyncsTheShopsData() {
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop(1) }).use { scenario ->
            main.settle()
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            main.settle(1_500)
            val before = main.fetch("consumer/profile/")["bonuses_balance"].asLong
            assertEquals(before.toString(), balance(scenario))

            // A purchase at a till credits bonuses, and the server pushes the news.
            main.backend.accrueBonuses(MainScreenHarness.PHONE, 25)
            val service = Robolectric.buildService(NotificationsService::class.java).create().get()
            service.handleIntent(
                Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("google.message_id", "balance-1")
                    .putExtra("show_push_type", "bonuses_reward")
            )
            main.settleUntil { balance(scenario) == (before + 25).toString() }
            assertEquals((before + 25).toString(), balance(scenario))

            // The session expires while the app is open: the next purchase's push is refused, and the
            // token gets refreshed, so the push after it shows the balance without a restart.
            val expired = AuthDataStore(main.app).accessToken()
            main.backend.expireAccessTokens()
            main.backend.accrueBonuses(MainScreenHarness.PHONE, 10)
            service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "balance-2").putExtra("show_push_type", "bonuses_reward"))
            main.settleUntil { AuthDataStore(main.app).accessToken() != expired }
            service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "balance-3").putExtra("show_push_type", "bonuses_reward"))
            main.settleUntil { balance(scenario) == (before + 35).toString() }
            assertEquals((before + 35).toString(), balance(scenario))

            // Another shop becomes current (as the shop selector makes it).
            val sync = { WorkManager.getInstance(main.app).getWorkInfosForUniqueWork("consumer_sync_CURRENT_SHOP_DATA_SYNC").get() }
            val earlier = sync().map { it.id }
            main.chooseShop(2)
            val started = { sync().filter { it.id !in earlier } }
            main.settleUntil { started().any { it.state == WorkInfo.State.SUCCEEDED } }
            assertEquals(listOf(WorkInfo.State.SUCCEEDED), started().map { it.state })
        }
    }

    /** The balance the toolbar shows. */
    private fun balance(scenario: ActivityScenario<MainActivity>): String {
        var text = ""
        scenario.onActivity { activity ->
            text = activity.requiredBinding.toolbar.menu.findItem(R.id.menu_item_balance)?.actionView
                ?.findViewById<TextView>(R.id.balance_text_view)?.text?.toString().orEmpty()
        }
        return text
    }
}
