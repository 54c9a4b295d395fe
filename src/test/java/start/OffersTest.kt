/*
 * Covers the offers tab of a chosen shop, search, and the home screen's novelties by launching
 * MainActivity through onOffersTab. That helper takes a ready intent, so each test picks a
 * signed-in or a guest hand-over. Taps go through screens.act and checks through
 * scenario.onActivity. rows reads the shown RecyclerView as name-and-count strings, so one list
 * comparison checks both order and cart count. plusPlusMinusAndOpen expects the shown list's first
 * row to be Orange Sunrise at count 0, and both the search and the novelty tests rely on that.
 */
package start

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ActivityScenario
import com.google.android.material.tabs.TabLayout
import io.uployal.juicebar.R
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
import ua.com.wl.presentation.screens.offer.OfferFragment
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment
import ua.com.wl.presentation.screens.shop.ShopFragment
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragment

/**
 * The offers tab of shop 1 (Green Glass on Lypova): its rubrics as tabs, route and phone opened
 * outside, the shop's page, the shop selector and search; a guest's sign-in prompt; search from
 * three letters and the novelties from the home screen, each with + and - and a row opening the offer.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffersTest {
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun theTabShowsTheRubricsRouteAndPhoneOpenOutsideAndShopInfoSelectShopAndSearchOpenTheirScreens() {
        // main.run signs in and then returns handOver's intent, so sign-in happens before the
        // intent is built.
        onOffersTab(main.run { signIn(); handOver() }) { scenario ->
            scenario.onActivity { activity ->
                val tabs = activity.findViewById<TabLayout>(R.id.rubrics_tabs)
                // The rubrics are read as tab labels in order, so an extra, missing or reordered
                // rubric fails.
                assertEquals(listOf("Juices", "Smoothies and snacks"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
                activity.findViewById<View>(R.id.route_view).performClick()
            }
            // The click is made inside onActivity, and its intent is read only after settle(500),
            // in a later onActivity.
            main.settle(500)
            scenario.onActivity { activity ->
                val route = shadowOf(activity).nextStartedActivity
                // Action and data are compared as one pair, so a failure shows both.
                assertEquals(Intent.ACTION_VIEW to "google.navigation:q=50.4501,30.5234", route.action to route.dataString)
                activity.findViewById<View>(R.id.phone_view).performClick()
            }
            main.settle(500)
            scenario.onActivity { activity ->
                val dial = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_DIAL to "tel:+380441110001", dial.action to dial.dataString)
            }
            // Each entry pairs an action with the fragment class it should open. Unit is returned
            // explicitly because a lambda ending in performClick would be typed as returning
            // Boolean and would not fit (MainActivity) -> Unit.
            val opens: List<Pair<(MainActivity) -> Unit, Class<*>>> = listOf(
                { a: MainActivity -> a.findViewById<View>(R.id.shop_info).performClick(); Unit } to ShopFragment::class.java,
                { a: MainActivity -> a.findViewById<View>(R.id.select_shop_card).performClick(); Unit } to ShopSelectorFragment::class.java,
                { a: MainActivity -> search(a) } to SearchOffersFragment::class.java,
            )
            // After each screen, back must return to RubricsFragment, so the next entry starts
            // from the offers tab. settle(1_000) comes between the back press and that check.
            for ((open, screen) in opens) {
                screens.act(scenario, act = open)
                scenario.onActivity { activity ->
                    assertEquals(screen, main.shownScreen(activity)?.javaClass)
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                main.settle(1_000)
                scenario.onActivity { assertEquals(RubricsFragment::class.java, main.shownScreen(it)?.javaClass) }
            }
        }
    }

    @Test
    fun aGuestIsAskedToSignInForSearchAndShopInfo() {
        // guestHandOver is used without signIn, so search and shop info are expected to stop at
        // the sign-in prompt instead of opening.
        onOffersTab(main.guestHandOver()) { scenario ->
            for (open in listOf<(MainActivity) -> Unit>({ search(it) }, { it.findViewById<View>(R.id.shop_info).performClick(); Unit })) {
                screens.act(scenario, 1_000, open)
                assertTrue(screens.dialogTexts().toString(), screens.dialogTexts().contains(main.app.getString(R.string.LOGIN_TO_PROCEED)))
                // Dismissing the prompt must leave the rubrics screen shown, so the loop's second
                // action starts from the same place.
                screens.act(scenario, 500) { Person.dialog().dismiss() }
                scenario.onActivity { assertEquals(RubricsFragment::class.java, main.shownScreen(it)?.javaClass) }
            }
        }
    }

    @Test
    fun searchFromThreeLettersListsTheMatchingOffersWithPlusAndMinusAndARowOpensTheOffer() {
        onOffersTab(main.run { signIn(); handOver() }) { scenario ->
            screens.act(scenario) { search(it) }
            // Two letters list nothing, which shows that search starts only from three.
            screens.act(scenario) { type(it, "ca") }
            scenario.onActivity { assertEquals(emptyList<String>(), rows(it)) }
            screens.act(scenario) { type(it, "carrot") }
            // The name or the description holds the query.
            scenario.onActivity { assertEquals(listOf("Orange Sunrise 0", "Carrot Juice 0"), rows(it)) }
            plusPlusMinusAndOpen(scenario)
        }
    }

    @Test
    fun theNoveltiesFromTheHomeScreenHavePlusAndMinusAndARowOpensTheOffer() {
        main.signIn()
        // This test does not use onOffersTab, because it starts from the home tab. It signs in and
        // chooses the default shop itself.
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_home).performClick() }
            screens.act(scenario) { it.findViewById<View>(R.id.novelties_text).performClick() }
            scenario.onActivity { activity ->
                assertEquals(NoveltyOffersFragment::class.java, main.shownScreen(activity)?.javaClass)
                assertEquals(listOf("Orange Sunrise 0", "Berry Smoothie 0"), rows(activity))
                // The pull is made on the shown novelty screen's SwipeRefreshLayout. After settle,
                // the same rows in the same order are expected.
                Person.pullToRefresh(main.shownScreen(activity)!!.requireView().findViewById(R.id.swipe_refresh))
            }
            main.settle()
            scenario.onActivity { activity ->
                // The refreshed list is shown and the spinner stops.
                assertFalse(main.shownScreen(activity)!!.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing)
                assertEquals(listOf("Orange Sunrise 0", "Berry Smoothie 0"), rows(activity))
            }
            plusPlusMinusAndOpen(scenario)
        }
    }

    @Test
    fun aNoveltyRowShowsItsBadgeAndRowsTellWhereDeliveryIsNotAvailable() {
        onOffersTab(main.run { signIn(); handOver() }) { scenario ->
            scenario.onActivity { activity ->
                val delivery = main.app.getString(R.string.OFFER_DELIVERY_NOT_AVAILABLE)
                // marks keeps only the novelty badge and the delivery notice among a row's visible
                // texts, in view order. Each row's result therefore lists which of the two it
                // shows.
                val marks = { name: String -> main.visibleTexts(rowOf(activity, name)).filter { it == "new" || it == delivery } }
                assertEquals(listOf("new", delivery), marks("Berry Smoothie"))
                assertEquals(listOf(delivery), marks("Green Detox"))
                // Apple Juice shows neither mark.
                assertEquals(emptyList<String>(), marks("Apple Juice"))
            }
        }
    }

    /** Launches [intent] with shop 1 chosen and opens the offers tab. */
    private fun onOffersTab(intent: Intent, test: (ActivityScenario<MainActivity>) -> Unit) {
        // chooseShop runs before the launch, so the shop is set when MainActivity starts.
        main.chooseShop()
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            main.settle()
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_offers).performClick() }
            test(scenario)
        }
    }

    /** On the shown list: + twice and - once on its first row, then the row opens the offer. */
    private fun plusPlusMinusAndOpen(scenario: ActivityScenario<MainActivity>) {
        // first is called inside each act, so every tap uses the row shown at child 0 at that
        // moment.
        val first = { activity: MainActivity -> list(activity).getChildAt(0) }
        screens.act(scenario) { first(it).findViewById<View>(R.id.inc_text_view).performClick() }
        screens.act(scenario) { first(it).findViewById<View>(R.id.inc_text_view).performClick() }
        screens.act(scenario) { first(it).findViewById<View>(R.id.dec_text_view).performClick() }
        // Plus, plus, minus takes the first row from 0 to 1, to 2, and back to 1, with its name
        // unchanged.
        scenario.onActivity { assertEquals("Orange Sunrise 1", rows(it).first()) }
        screens.act(scenario) { first(it).performClick() }
        scenario.onActivity { assertEquals(OfferFragment::class.java, main.shownScreen(it)?.javaClass) }
    }

    /**
     * Walks up the parents from the view showing name to the one whose parent is the RecyclerView,
     * which is the whole row. If the name is not found, or no ancestor sits directly in a
     * RecyclerView, first throws.
     */
    private fun rowOf(activity: MainActivity, name: String): View =
        generateSequence(main.find(activity.window.decorView) { it is TextView && it.text.toString() == name }) { it.parent as? View }
            .first { it.parent is RecyclerView }

    private fun search(activity: MainActivity) {
        // Search opens through the toolbar menu item's action rather than a view click.
        activity.requiredBinding.toolbar.menu.performIdentifierAction(R.id.menu_item_search, 0)
        Unit
    }

    /** Types [text] into the toolbar's search field. */
    private fun type(activity: MainActivity, text: String) =
        activity.findViewById<AutoCompleteTextView>(R.id.search_src_text).setText(text)

    /**
     * The list is the recycler_view of whichever fragment is shown, so the same helpers serve both
     * the search and the novelty screens.
     */
    private fun list(activity: MainActivity): RecyclerView = main.shownScreen(activity)!!.requireView().findViewById(R.id.recycler_view)

    /** The shown list's offers: name and cart count. */
    private fun rows(activity: MainActivity): List<String> = list(activity).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.name_text_view) != null }.map {
            "${it.findViewById<TextView>(R.id.name_text_view).text} ${it.findViewById<TextView>(R.id.count_text_view).text}"
        }
    }
}
