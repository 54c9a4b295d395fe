/*
 * Exercises the Home tab end to end through ContentScreens.onHome. Before each test body runs,
 * onHome signs in, opens shop 2 by its link and taps Home. Taps go through screens.act, so the
 * paused looper advances after each one; screens.texts and dialogTexts read what the person sees
 * from views and Compose nodes alike. The shortcut tests walk lists of view-and-screen pairs: each
 * tap is followed by a check of the shown fragment and a step back, so the next pair starts from
 * Home. The permission answer and the time zone are driven by hand, the zone being restored in
 * finally.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.card.CardFragment
import ua.com.wl.presentation.screens.cart.CartFragment
import ua.com.wl.presentation.screens.coupons.CouponsFragment
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragment
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.news.NewsFeedFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment
import ua.com.wl.presentation.screens.promotions.PromotionsFragment
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragment
import ua.com.wl.presentation.screens.purchases.PurchasesFragment
import ua.com.wl.presentation.screens.ranks.RanksFragment

/**
 * The Home tab of a member with shop 2 selected: its rows paged from the server, a novelty put in
 * the cart with + and taken out with -, pull to refresh, the notification permission asked once,
 * the shortcuts.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    /**
     * Each test gets its own harness; screens shares it, so both see the same backend.
     */
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun theRowsShowTheShopsContentAndTheNoveltyCountersPullToRefreshAndThePermissionAskedOnce() {
        screens.onHome { scenario ->
            scenario.onActivity { activity ->
                val texts = screens.texts(activity)
                // The shop's novelty, its chain's news, its discount and cash-back promotions (RETAIL template).
                for (row in listOf("Orange Sunrise", "Summer menu is here", "Juice Tuesday", "Cash back on any receipt")) {
                    // The full text list is the failure message, so a missing row shows what was
                    // on screen.
                    assertTrue("$row in $texts", texts.contains(row))
                }
                // The first member has two coupons, the same two the coupons tests open.
                assertEquals(2, activity.findViewById<RecyclerView>(R.id.coupons_recycler).adapter!!.itemCount)
                // The plain promotions row is for the PREMIUM and OPTIMAL templates.
                assertEquals(0, activity.findViewById<RecyclerView>(R.id.promotions_recycler).adapter!!.itemCount)
                // This answers the prompt that opened on entering Home. answer also checks that
                // this permission was the only one asked for.
                answer(activity, Manifest.permission.POST_NOTIFICATIONS)
            }
            main.settle(500)
            // Two + taps put 2 in the counter and one - brings it back to 1. Each tap settles
            // before the next, so the counter has updated.
            screens.act(scenario) { it.findViewById<View>(R.id.inc_text_view).performClick() }
            screens.act(scenario) { it.findViewById<View>(R.id.inc_text_view).performClick() }
            scenario.onActivity { assertEquals("2", it.findViewById<TextView>(R.id.count_text_view).text.toString()) }
            screens.act(scenario) { it.findViewById<View>(R.id.dec_text_view).performClick() }
            scenario.onActivity { assertEquals("1", it.findViewById<TextView>(R.id.count_text_view).text.toString()) }

            // News published after the screen loaded appears only once the refresh has fetched the
            // rows again.
            main.backend.publishNews("Autumn tastings", 1)
            // Three seconds instead of act's default two, to let the refresh's requests complete.
            screens.act(scenario, 3_000) { screens.pullToRefresh(it.findViewById(R.id.swipe_refresh_layout)) }
            scenario.onActivity { activity -> assertTrue(screens.texts(activity).contains("Autumn tastings")) }

            // Back on the tab, the permission is not asked again.
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_home).performClick() }
            scenario.onActivity { activity ->
                assertEquals(HomeFragment::class.java, main.shownScreen(activity)?.javaClass)
                // Drains every started-for-result intent; none may be a permission request,
                // because the permission was already answered on the first visit.
                assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }
                    .none { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" })
            }
        }
    }

    @Test
    fun aNoveltyPlusWarnsAboutTheWorkSchedule() {
        // The business asks to warn about work schedules; shop 2 takes no pre-orders at any hour.
        main.backend.setScheduleWarning(true)
        main.backend.setPreOrderHours(2, "23:59:00", "00:00:00")
        screens.onHome { scenario ->
            screens.act(scenario) { it.findViewById<View>(R.id.inc_text_view).performClick() }
            scenario.onActivity { activity ->
                assertTrue(screens.dialogTexts().contains(activity.getString(R.string.ATTENTION)))
                // The warning does not block the tap: the count is still 1 while the dialog is up.
                assertEquals("1", activity.findViewById<TextView>(R.id.count_text_view).text.toString())
            }
        }
    }

    @Test
    fun theShortcutsOpenTheirScreens() {
        // Each pair is a view on Home and the fragment its tap must show. scan_code_card and
        // scan_code_button both lead to the card screen.
        val shortcuts = listOf(
            R.id.scan_code_card to CardFragment::class.java,
            R.id.scan_code_button to CardFragment::class.java,
            R.id.menu_card to RubricsFragment::class.java,
            R.id.cart_card to CartFragment::class.java,
            R.id.reservation_text to BookFragment::class.java,
            R.id.my_orders_text to PurchasesFragment::class.java,
            R.id.news_feed_text to NewsFeedFragment::class.java,
            R.id.coupons_text to CouponsFragment::class.java,
            R.id.promotions_text to PromotionsFragment::class.java,
            R.id.discounts_button to OverallPromotionsFragment::class.java,
        )
        screens.onHome { scenario ->
            // The round buttons' labels break, if at all, only between words.
            scenario.onActivity { activity ->
                for (id in listOf(R.id.scan_code_button, R.id.discounts_button, R.id.cash_back_button)) {
                    val label = activity.findViewById<TextView>(id)
                    // Each laid-out line of the label as a substring of its text, from the
                    // layout's line start to its line end.
                    val lines = (0 until label.layout.lineCount).map { label.text.substring(label.layout.getLineStart(it), label.layout.getLineEnd(it)) }
                    // Re-splitting the lines into words must give back the label's own words. For
                    // example, "Scan code" broken as "Sc" and "an code" yields three words where
                    // two are expected.
                    assertEquals(label.text.split(" "), lines.flatMap { it.trim().split(" ") })
                }
            }
            // Something in the cart, or the cart sends the person to the menu.
            screens.act(scenario) { it.findViewById<View>(R.id.inc_text_view).performClick() }
            for ((shortcut, screen) in shortcuts) {
                screens.act(scenario) { it.findViewById<View>(shortcut).performClick() }
                scenario.onActivity { activity ->
                    val shown = main.shownScreen(activity)
                    assertEquals(screen, shown?.javaClass)
                    // isShown requires the fragment's view to be visible on screen, not only
                    // attached.
                    assertEquals(true, shown?.view?.isShown)
                    // Back returns to Home before the next shortcut, and the following settle lets
                    // the navigation finish.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                main.settle(1_000)
                // Every shortcut must return to the home destination, or the next one would be
                // tapped on the wrong screen.
                scenario.onActivity { assertEquals(R.id.homeFragment, main.shownTab(it).navController.currentDestination?.id) }
            }
            // The menu's search opens in this tab too.
            screens.act(scenario) { it.findViewById<View>(R.id.menu_card).performClick() }
            // The toolbar's search is triggered as a menu action while the menu screen is shown in
            // the Home tab.
            screens.act(scenario) { it.requiredBinding.toolbar.menu.performIdentifierAction(R.id.menu_item_search, 0) }
            scenario.onActivity { assertEquals(SearchOffersFragment::class.java, main.shownScreen(it)?.javaClass) }
        }
    }

    @Test
    fun theRankBonusHistoryCashBackAndAReservationSlotOpenTheirScreens() {
        // Lambdas, so each view is looked up again on its own pass, after going back from the
        // previous screen.
        val taps = listOf(
            { it: MainActivity -> it.findViewById<View>(R.id.animation_view) } to RanksFragment::class.java,
            { it: MainActivity -> it.findViewById<View>(R.id.bonus_history_text) } to TransactionsHistoryFragment::class.java,
            { it: MainActivity -> it.findViewById<View>(R.id.cash_back_button) } to OverallPromotionsFragment::class.java,
            { it: MainActivity ->
                it.findViewById<RecyclerView>(R.id.reservation_time_recycler).findViewHolderForAdapterPosition(0)!!
                    .itemView.findViewById<View>(R.id.time_button)
            } to BookFragment::class.java,
        )
        // The slots run from now to 23:30 on the phone's clock: a zone where it is midday now.
        val zone = TimeZone.getDefault()
        // The offset makes the local hour 12. For example, 09:00 UTC gives GMT+3 and 15:00 UTC
        // gives GMT-3, so the slots up to 23:30 start at midday.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))))
        // The default zone is shared across the process, so finally restores it even when an
        // assertion fails and later tests keep the original zone.
        try { screens.onHome { scenario ->
            // The reservation slots are built when the screen is pulled to refresh.
            screens.act(scenario, 3_000) { screens.pullToRefresh(it.findViewById(R.id.swipe_refresh_layout)) }
            for ((view, screen) in taps) {
                // The view is found inside act, on the activity as it is now.
                screens.act(scenario) { view(it).performClick() }
                scenario.onActivity { activity ->
                    val shown = main.shownScreen(activity)
                    assertEquals(screen, shown?.javaClass)
                    // Cash back and the discounts shortcut open the same fragment; this argument
                    // tells the two apart.
                    if (shown is OverallPromotionsFragment) assertEquals("CASH_BACK", shown.arguments?.getString("promo_overall_type"))
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                main.settle(1_000)
            }
        } } finally { TimeZone.setDefault(zone) }
    }

    /** The person allows [permission] in the dialog the screen opened, as the system hands the answer back. */
    private fun answer(activity: MainActivity, permission: String) {
        // The pending request is taken off the queue first, because receiveResult needs its intent
        // to route the answer back.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The screen must have asked for exactly this one permission.
        assertArrayEquals(arrayOf(permission), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // The reply carries the permission names and results extras that the platform's permission
        // request result is read from, marked granted, so the screen's callback sees the
        // permission allowed.
        shadowOf(activity).receiveResult(
            request.intent, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED))
        )
    }
}
