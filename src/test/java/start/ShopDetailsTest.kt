/*
 * Drives the main screen through Robolectric to a shop's details and checks its info tabs, reward
 * sheets and image slider. Each test launches through the shared ShopsSteps. openShop then walks
 * Other, Establishments and the list page to the shop's row, and checks that a ShopFragment is
 * shown. The looper is paused, so every tap or back press is followed by main.settle to let the UI
 * catch up before the next lookup. tabs, tapTab and assertShown all read the ShopFragment's
 * binding, so they work only while that screen is the one shown.
 */
package start

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.presentation.screens.establishments.EstablishmentsFragment
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.shop.ShopFragment

/**
 * A shop's details, opened from the establishments' list: its images (the slider), its info tabs
 * as the brand's template allows, and the reward, receipt-reward and happy-hours sheets.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopDetailsTest {
    @get:Rule
    val main = MainScreenHarness()
    /**
     * Built on the same harness as the rule, so the steps and the assertions act on the same
     * running app.
     */
    private val steps = ShopsSteps(main)

    @Test
    fun theShopShowsItsTabsOpensItsSheetsAndItsImages() {
        // use closes the scenario when the test ends, even when an assertion fails.
        steps.launch().use { scenario ->
            openShop(scenario, "Green Glass on Lypova")
            scenario.onActivity { assertEquals(listOf("Schedule", "Rewards", "Contacts", "About us"), tabs(it)) }
            // The Schedule page is the one shown right after the shop opens, so its texts are
            // checked before any tab is tapped.
            assertShown(scenario, "Mon-Fri 08:00-21:00", "Weekdays", "Weekends")

            tapTab(scenario, "Rewards")
            for ((row, title) in listOf(
                "Rewards for visits" to R.string.SHOP_REWARD_REGULAR_DESCRIPTION,
                "Rewards for receipts" to R.string.SHOP_REWARD_RECEIPT_DESCRIPTION,
                "Happy hours" to R.string.SHOP_HAPPY_HOURS_DESCRIPTION,
            )) {
                scenario.onActivity { main.click(it.window.decorView, row) }
                main.settle(1_500)
                val sheet = main.visibleTexts(steps.dialogRoot())
                assertTrue(sheet.toString(), sheet.containsAll(listOf(row, main.app.getString(title), "Green Glass on Lypova")))
                // The sheet is cancelled before the next row is tapped, so the next latest dialog
                // is that row's own sheet and dialogRoot reads the right window.
                ShadowDialog.getLatestDialog().cancel()
                main.settle(1_000)
            }
            tapTab(scenario, "Contacts")
            assertShown(scenario, "+380441110001")
            tapTab(scenario, "About us")
            assertShown(scenario, "The first bar of the chain.", "Wi-Fi")

            // The pager's first child is the RecyclerView that holds its pages, and clicking that
            // list's first child taps the first image, which must open the slider.
            scenario.onActivity { shop(it).requiredBinding.viewPager.let { pager -> (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick() } }
            main.settle()
            scenario.onActivity { assertEquals(R.id.imagesSliderDialog, main.shownTab(it).navController.currentDestination?.id) }
        }
    }

    @Test
    fun theRetailTemplateLeavesOutTheScheduleAndDeliveryPagesAnotherTemplateShows() {
        steps.launch().use { scenario ->
            openShop(scenario, "Citrus Corner Centre")
            scenario.onActivity {
                assertEquals(emptyList<String>(), tabs(it))
                assertEquals(View.GONE, shop(it).requiredBinding.infoViewPager.visibility)
                it.onBackPressedDispatcher.onBackPressed()
            }
            main.settle()
            // The setting is changed while the list is shown, and the shop is then opened again so
            // that it reads the new template.
            steps.configure("DLP_TEMPLATE", "PREMIUM")
            scenario.onActivity { main.click(it.window.decorView, "Citrus Corner Centre") }
            main.settle()
            scenario.onActivity { assertEquals(listOf("Schedule", "Delivery"), tabs(it)) }
            assertShown(scenario, "Weekdays")
            tapTab(scenario, "Delivery")
            // Both amounts go through the string resources with the server's formatted values, so
            // the check follows whatever wording those resources have.
            assertShown(scenario, main.app.getString(R.string.SHOP_DELIVERY_MINIMAL_AMOUNT, "100.00"),
                main.app.getString(R.string.SHOP_DELIVERY_PRICE, "30.00"))
        }
    }

    /** Other, Establishments, the list page, then the row of [name]. */
    private fun openShop(scenario: ActivityScenario<MainActivity>, name: String) {
        steps.openEstablishments(scenario)
        scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.LIST)) }
        main.settle()
        scenario.onActivity { activity ->
            val list = (main.shownScreen(activity) as EstablishmentsFragment).childFragmentManager.fragments
                .filterIsInstance<ShopsFragment>().single().requiredBinding.recyclerView
            main.click(list, name)
        }
        main.settle()
        // Fails here, rather than in a later cast, when the tap did not lead to the shop's screen.
        scenario.onActivity { assertEquals(ShopFragment::class.java, main.shownScreen(it)?.javaClass) }
    }

    /**
     * Throws a ClassCastException when another screen is shown, so callers must run only after
     * openShop.
     */
    private fun shop(activity: MainActivity) = main.shownScreen(activity) as ShopFragment

    /**
     * Returns the tab titles in tab order, or an empty list when the layout holds no tabs, as
     * under the retail template.
     */
    private fun tabs(activity: MainActivity): List<String> = shop(activity).requiredBinding.infoTabLayout.let { layout ->
        (0 until layout.tabCount).map { layout.getTabAt(it)!!.text.toString() }
    }

    private fun tapTab(scenario: ActivityScenario<MainActivity>, title: String) {
        // single fails the test when no tab, or more than one, has that title, so tab titles must
        // be unique.
        scenario.onActivity { activity ->
            val layout = shop(activity).requiredBinding.infoTabLayout
            (0 until layout.tabCount).map { layout.getTabAt(it)!! }.single { it.text == title }.view.performClick()
        }
        main.settle(1_000)
    }

    /** [texts] are on the shop's shown info page. */
    private fun assertShown(scenario: ActivityScenario<MainActivity>, vararg texts: String) {
        scenario.onActivity { activity ->
            val pager = shop(activity).requiredBinding.infoViewPager
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item
            // id, so the current item's id finds the page now shown. The !! fails when that page
            // has not been created.
            val page = shop(activity).childFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))!!
            val shown = main.visibleTexts(page.requireView())
            // The message lists every text found, so a failure shows what the page held instead.
            assertTrue(shown.toString(), shown.containsAll(texts.toList()))
        }
    }
}
