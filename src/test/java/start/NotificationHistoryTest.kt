package start

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.databinding.ItemNotificationHistoryBinding
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment
import ua.com.wl.presentation.screens.card.CardFragment
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragment
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.ranks.RanksFragment
import ua.com.wl.presentation.screens.referral.invite.InviteFragment
import ua.com.wl.presentation.views.binding.seen

/**
 * The notification history from the toolbar bell: new ones marked until they have been seen for a
 * moment, and each opening the screen its push type names, in the tab the bell was tapped in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class NotificationHistoryTest {
    @get:Rule
    val main = MainScreenHarness()

    private fun rows(activity: MainActivity): RecyclerView =
        main.find(main.shownScreen(activity)!!.requireView()) { it is RecyclerView } as RecyclerView

    private fun badge(activity: MainActivity, position: Int): View =
        DataBindingUtil.getBinding<ItemNotificationHistoryBinding>(
            rows(activity).findViewHolderForAdapterPosition(position)!!.itemView
        )!!.badgeView

    @Test
    fun newNotificationsAreMarkedUntilSeenAndEachOpensItsScreen() {
        // Marks seen by another test in this process are an earlier run's.
        seen.clear()
        main.signIn(MainScreenHarness.SECOND_PHONE)
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.live()
            // Until the five rows are shown: their marks are read before the moment that makes them seen.
            openHistory(scenario, R.id.nav_item_other, 5)
            scenario.onActivity { activity ->
                assertTrue(main.shownScreen(activity) is NotificationsHistoryFragment)
                // Newest first: cash back, card blocked, invite friends, table booked (new) and the rank reached (read).
                assertEquals(5, rows(activity).adapter!!.itemCount)
                assertEquals(List(4) { View.VISIBLE } + View.INVISIBLE, (0 until 5).map { badge(activity, it).visibility })
            }
            // A few seconds on screen and the new ones count as seen.
            main.liveUntil { var shown = true; scenario.onActivity { shown = badge(it, 0).visibility == View.VISIBLE }; !shown }
            main.live(500)
            scenario.onActivity { activity ->
                assertEquals(List(5) { View.INVISIBLE }, (0 until 5).map { badge(activity, it).visibility })
                assertTrue(seen.containsAll(listOf(5, 6, 7, 8)))
            }
            // The server was told: nothing is unread, and once the card has read the profile again, the bell shows no dot.
            assertEquals(0, main.fetch("consumer/profile/")["unread_notification_count"].asInt)
            tapRows(scenario, opens)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            main.live(1_500)
            scenario.onActivity { activity ->
                val bell = activity.requiredBinding.toolbar.menu.findItem(R.id.menu_item_notifications)
                assertEquals(R.drawable.ic_menu_item_notifications, shadowOf(bell.icon).createdFromResId)
            }
        }
    }

    @Test
    fun theRowsOpenTheirScreensFromTheHomeAndPurchasesTabsToo() {
        main.signIn(MainScreenHarness.SECOND_PHONE)
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.live()
            // Home lacked the first three rows' screens, the Purchases tab all five.
            for ((tab, count) in listOf(R.id.nav_item_home to 3, R.id.nav_item_purchases to 5)) {
                openHistory(scenario, tab, 5)
                tapRows(scenario, opens.take(count))
            }
        }
    }

    /** What the second consumer's rows open, newest first. */
    private val opens = listOf<Class<out Fragment>>(
        TransactionsHistoryFragment::class.java, CardFragment::class.java, InviteFragment::class.java,
        BookingFragment::class.java, RanksFragment::class.java
    )

    /** Opens the history from the toolbar bell on [tab], until its first [count] rows are shown. */
    private fun openHistory(scenario: ActivityScenario<MainActivity>, tab: Int, count: Int) {
        scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(tab).performClick() }
        main.live(1_500)
        scenario.onActivity { it.requiredBinding.toolbar.menu.performIdentifierAction(R.id.menu_item_notifications, 0) }
        main.liveUntil {
            var shown = false
            scenario.onActivity { activity ->
                val list = (main.shownScreen(activity) as? NotificationsHistoryFragment)?.view?.let { main.find(it) { v -> v is RecyclerView } }
                shown = (list as? RecyclerView)?.findViewHolderForAdapterPosition(count - 1) != null
            }
            shown
        }
    }

    /** Taps each row in turn: it opens its screen in [screens], and back returns to the history. */
    private fun tapRows(scenario: ActivityScenario<MainActivity>, screens: List<Class<out Fragment>>) {
        screens.forEachIndexed { position, screen ->
            scenario.onActivity { rows(it).findViewHolderForAdapterPosition(position)!!.itemView.performClick() }
            main.live(2_000)
            scenario.onActivity { activity ->
                assertEquals(screen, main.shownScreen(activity)?.javaClass)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            main.live(1_500)
            scenario.onActivity { assertTrue(main.shownScreen(it) is NotificationsHistoryFragment) }
        }
    }
}
