/*
 * Checks the promotion screens reached from Home. Each test opens Home through the ContentScreens
 * helper, taps into a list and reads the texts the screen shows. Lists are narrowed on filter
 * screens, and the choice applies once back navigation returns to the list. The retail path goes
 * on into a promotion whose offers arrive in a later request, so those tests poll until the offers
 * appear. Two private helpers find a list row by its exact text and the + control inside that row.
 */
package start

import android.view.View
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.promotion.PromotionFragment
import ua.com.wl.presentation.screens.promotions.PromotionsFragment
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilterFragment
import ua.com.wl.presentation.screens.promotions_retail.filter_retail.PromotionsFilterRetailFragment

/**
 * Promotions from Home: the shop's list narrowed by the type filter; the retail discounts list and
 * its overall type filter, a promotion opened from it with its details and offers, and the + of an
 * offer warning once about the shop's work schedule.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionsScreensTest {
    @get:Rule
    val main = MainScreenHarness()
    /**
     * Built from the same harness, so it drives the same activity and stub server as main.
     */
    private val screens = ContentScreens(main)

    @Test
    fun thePromotionsListFollowsTheTypeFilter() {
        screens.onHome { scenario ->
            screens.act(scenario) { it.findViewById<View>(R.id.promotions_text).performClick() }
            scenario.onActivity { activity ->
                assertTrue(screens.texts(activity).containsAll(listOf("Juice Tuesday", "Cash back on any receipt")))
                // Opens the filter through the toolbar menu item directly, as a tap on it would.
                activity.requiredBinding.toolbar.menu.performIdentifierAction(R.id.menu_item_filter, 0)
            }
            main.settle(1_500)
            scenario.onActivity { activity ->
                assertEquals(PromotionsFilterFragment::class.java, main.shownScreen(activity)?.javaClass)
                // Picks the receipt cash-back type by its label. The choice only shows on the list
                // after back is pressed below.
                main.click(activity.window.decorView, activity.getString(R.string.content_receipt_cash_back))
            }
            main.settle(500)
            screens.act(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            scenario.onActivity { activity ->
                assertEquals(PromotionsFragment::class.java, main.shownScreen(activity)?.javaClass)
                val texts = screens.texts(activity)
                // After back, the list must keep the cash-back promotion and drop the other, which
                // proves the filter reached the list.
                assertTrue(texts.contains("Cash back on any receipt"))
                assertFalse(texts.contains("Juice Tuesday"))
            }
        }
    }

    @Test
    fun aRetailDiscountOpensItsPromotionWhoseOfferPlusWarnsOnceAboutTheWorkSchedule() {
        // The business asks to warn about work schedules; shop 2 takes no pre-orders at any hour.
        main.backend.setScheduleWarning(true)
        // The setting and shop hours are set on the stub server before Home opens, so the app's
        // first requests already see them.
        main.backend.setPreOrderHours(2, "23:59:00", "00:00:00")
        screens.onHome { scenario ->
            screens.act(scenario, 3_000) { it.findViewById<View>(R.id.discounts_button).performClick() }
            scenario.onActivity { activity ->
                val texts = screens.texts(activity)
                assertTrue(texts.contains("Juice Tuesday"))
                assertFalse(texts.contains("Cash back on any receipt"))
                main.click(activity.window.decorView, "Juice Tuesday")
            }
            main.settle(3_000)
            // The promotion's offers come in a second request.
            main.liveUntil { var shown = false; scenario.onActivity { shown = screens.texts(it).contains("Green Detox") }; shown }
            scenario.onActivity { activity ->
                assertEquals(PromotionFragment::class.java, main.shownScreen(activity)?.javaClass)
                val texts = screens.texts(activity)
                // Each expected text is checked on its own, with the full text list in the
                // message, so a failure shows what was on screen.
                for (shown in listOf("Juice Tuesday", activity.getString(R.string.OFFER_PROMOTION), "Green Detox")) {
                    assertTrue("$shown in $texts", texts.contains(shown))
                }
                // The first + on the offer is expected to raise the Attention dialog, since shop 2
                // takes no pre-orders.
                plusOf(activity, "Green Detox").performClick()
            }
            main.settle(1_500)
            scenario.onActivity { activity ->
                assertTrue(screens.dialogTexts().contains(activity.getString(R.string.ATTENTION)))
                // Closes the warning with its own Close button, found by text in the dialog's
                // window.
                main.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.CLOSE))
            }
            main.settle(500)
            // A second + must raise no dialog, so the warning shows only once.
            screens.act(scenario, 1_500) { plusOf(it, "Green Detox").performClick() }
            scenario.onActivity { activity ->
                assertTrue(screens.dialogTexts().isEmpty())
                // A count of 2 after two taps shows that the first tap, the one that warned, still
                // added the offer.
                assertEquals("2", rowOf(activity, "Green Detox").findViewById<android.widget.TextView>(R.id.count_text_view).text.toString())
            }
        }
    }

    @Test
    fun aPromotionFromHomesDiscountsRowOrThePromotionsListShowsItsOffers() {
        screens.onHome { scenario ->
            // The promotion opens in the selected shop, with its offers, from Home's discounts row...
            screens.act(scenario, 3_000) { main.click(it.findViewById(R.id.discount_recycler), "Juice Tuesday") }
            // Both routes must land on the promotion screen with its offers shown.
            assertOffersShown(scenario)
            // Back returns to Home, so the second route starts from the same place.
            screens.act(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            // ...and from the promotions list.
            screens.act(scenario) { it.findViewById<View>(R.id.promotions_text).performClick() }
            screens.act(scenario, 3_000) { main.click(it.window.decorView, "Juice Tuesday") }
            assertOffersShown(scenario)
        }
    }

    /**
     * Waits with liveUntil, for at most ten seconds, until the offer's name shows, then asserts
     * the promotion screen. If the name is missing, the message prints the texts seen.
     */
    private fun assertOffersShown(scenario: ActivityScenario<MainActivity>) {
        main.liveUntil { var shown = false; scenario.onActivity { shown = screens.texts(it).contains("Green Detox") }; shown }
        scenario.onActivity { activity ->
            assertEquals(PromotionFragment::class.java, main.shownScreen(activity)?.javaClass)
            assertTrue("${screens.texts(activity)}", screens.texts(activity).contains("Green Detox"))
        }
    }

    @Test
    fun theRetailListFollowsTheOverallTypeFilter() {
        screens.onHome { scenario ->
            screens.act(scenario, 3_000) { it.findViewById<View>(R.id.discounts_button).performClick() }
            // The retail list's own filter button opens the overall type filter, not the shop's
            // filter screen.
            screens.act(scenario, 1_500) { it.findViewById<View>(R.id.filter_button).performClick() }
            scenario.onActivity { activity ->
                assertEquals(PromotionsFilterRetailFragment::class.java, main.shownScreen(activity)?.javaClass)
                main.click(activity.window.decorView, activity.getString(R.string.CASH_BACK))
                // Back is pressed in the same pass as the choice. The longer settle after it lets
                // the list reload with the chosen type.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            main.settle(3_000)
            scenario.onActivity { activity ->
                val texts = screens.texts(activity)
                assertTrue(texts.contains("Cash back on any receipt"))
                assertFalse(texts.contains("Juice Tuesday"))
            }
        }
    }

    /** The list row that shows [name]. */
    private fun rowOf(activity: android.app.Activity, name: String): View {
        // Matches the whole text, not part of it. The !! fails the test when no such text is on
        // screen.
        val text = main.find(activity.window.decorView) { it is android.widget.TextView && it.text.toString() == name }!!
        // Walks up through the parents to the view whose parent is the RecyclerView, which is the
        // row. first throws if the text sits outside any list.
        return generateSequence(text) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
    }

    /**
     * The + control is looked up by id inside that one row, so another row's control cannot be
     * hit.
     */
    private fun plusOf(activity: android.app.Activity, name: String): View = rowOf(activity, name).findViewById(R.id.inc_text_view)
}
