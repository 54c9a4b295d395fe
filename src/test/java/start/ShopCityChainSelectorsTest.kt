/*
 * Tests three choosers through the shared harness and ShopsSteps. They are the shop selector
 * reached from the Menu tab's select-shop card, the city list reached from an Other entry, and the
 * chain list opened from the toolbar once chain support is configured. Each test launches the main
 * screen, taps rows found by their first text and lets the main thread settle. It then reads the
 * saved choice back from the app's shops interactor, using runBlocking with first(). Coroutine
 * children of a fragment's lifecycle scope and a LiveData's observers are counted to check that a
 * reload replaces its collector or observer rather than adding one.
 */
package start

import androidx.appcompat.widget.SearchView
import androidx.arch.core.internal.SafeIterableMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.uployal.juicebar.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoFragment
import ua.com.wl.presentation.screens.chains.ChainsFragment
import ua.com.wl.presentation.screens.city_selector.CitySelectorFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.shop.ShopFragment
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragment

/**
 * Choosing the current shop (from the Menu tab), the city (from Other) and the chain (from the
 * toolbar, for a brand with chains): each choice is saved and the other screens follow it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopCityChainSelectorsTest {
    @get:Rule
    val main = MainScreenHarness()
    /**
     * Built on the same harness, so its steps act on the app and backend this rule sets up.
     */
    private val steps = ShopsSteps(main)

    @Test
    fun theShopSelectorListsShopsByDistanceSearchesFromThreeLettersAndARowTapSavesTheShopAsCurrent() {
        steps.launch().use { scenario ->
            steps.tab(scenario, R.id.nav_item_offers)
            scenario.onActivity { (main.shownScreen(it) as RubricsFragment).requiredBinding.selectShopCard.performClick() }
            main.settle()
            scenario.onActivity { assertEquals(ShopSelectorFragment::class.java, main.shownScreen(it)?.javaClass) }
            // Location permission is granted first. With the device at this fix, the list is
            // expected in the order below, by distance.
            steps.allowLocation(scenario)
            steps.placeDevice(50.4470, 30.5220)
            main.settle()
            scenario.onActivity {
                assertEquals(listOf("Citrus Corner Centre", "Green Glass on Lypova", "Green Glass at the Station"), names(selector(it)))
            }

            // Two letters are under the three-letter threshold, so all three shops stay listed.
            search(scenario, "Gl")
            scenario.onActivity { assertEquals(3, names(selector(it)).size) }
            // Three letters start the search, narrowing the list to the one matching shop.
            search(scenario, "Sta")
            var loaders = 0
            scenario.onActivity { activity ->
                assertEquals(listOf("Green Glass at the Station"), names(selector(activity)))
                // Counted before leaving for the shop's page, so it can be compared with the count
                // after coming back and getting a new fix.
                loaders = jobs(main.shownScreen(activity)!!)
                // Taps the row's info control, found by its text, not the row itself.
                main.click(selector(activity), activity.getString(R.string.SHOP_INFO))
            }
            main.settle()
            // Info opens the shop's page; back there, a tap on the row picks the shop.
            scenario.onActivity { assertEquals(ShopFragment::class.java, main.shownScreen(it)?.javaClass) }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            main.settle()
            steps.placeDevice(50.4470, 30.5220)
            main.settle()
            // The list is loaded anew with the new fix, by one collector in place of the earlier one.
            scenario.onActivity {
                assertEquals(loaders, jobs(main.shownScreen(it)!!))
                main.click(selector(it), "Green Glass at the Station")
            }
            main.settle()
            scenario.onActivity { assertEquals(RubricsFragment::class.java, main.shownScreen(it)?.javaClass) }
            val shops = main.app.component.shopsInteractorProvider.get()
            // The Station shop is saved with shopId 2. first() reads the flow's current value
            // once.
            assertEquals(2, runBlocking { shops.observeCurrentShop().first() }?.shopId)
            // The rubrics are reloaded while they show: the pager follows the shop for the newest list alone.
            main.chooseShop(1)
            main.settle()
            scenario.onActivity { activity ->
                val tabs = activity.findViewById<TabLayout>(R.id.rubrics_tabs)
                assertEquals(listOf("Juices", "Smoothies and snacks"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
                val rubrics = (main.shownScreen(activity) as RubricsFragment).viewModel!!.rubricsUiState
                // LiveData keeps its observers in the private mObservers map, read here by
                // reflection. A size of 1 shows the reload left a single observer on
                // rubricsUiState.
                val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
                assertEquals(1, (observers.get(rubrics) as SafeIterableMap<*, *>).size())
            }
        }
    }

    @Test
    fun theCitySelectorSavesTheTappedCityAndTheMapFollowsIt() {
        steps.launch().use { scenario ->
            steps.otherEntry(scenario, R.string.CITY)
            scenario.onActivity { activity ->
                val list = (main.shownScreen(activity) as CitySelectorFragment).requiredBinding.recyclerView
                // The cities are listed in this order; after the tap on Ozerne, the saved city has
                // id 2.
                assertEquals(listOf("Verbivka", "Ozerne", "Sonyachne Pole", "Kamianyi Brid"), names(list))
                main.click(list, "Ozerne")
            }
            main.settle()
            val shops = main.app.component.shopsInteractorProvider.get()
            assertEquals(2, runBlocking { shops.observeCity().first() }?.id)
            // After the pick, the Other tab is back on its root screen.
            scenario.onActivity { assertEquals(R.id.otherFragment, main.shownTab(it).navController.currentDestination?.id) }

            scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.MAP_ITEM_TITLE)) }
            main.settle()
            // With Ozerne current, the map marks only the shop with id 3.
            scenario.onActivity { assertEquals(listOf(3), steps.markedShops(steps.map(it))) }
        }
    }

    @Test
    fun aChosenChainIsSavedShownInTheToolbarAndItsDetailsListItsShopsContactsAndAbout() {
        // Turns on chain support in the configuration before launch. With it on, a tap on the
        // toolbar's content area opens the chain list.
        steps.configure("DLP_IS_SHOP_CHAIN_SUPPORTED", "true")
        steps.launch().use { scenario ->
            scenario.onActivity { it.requiredBinding.contentLayout.performClick() }
            main.settle()
            scenario.onActivity { activity ->
                val list = (main.shownScreen(activity) as ChainsFragment).requiredBinding.recyclerView
                assertEquals(listOf("Green Glass", "Citrus Corner"), names(list))
                main.click(list, "Citrus Corner")
            }
            main.settle()
            scenario.onActivity { activity ->
                assertEquals(R.id.chainFragment, main.shownTab(activity).navController.currentDestination?.id)
                assertEquals("Citrus Corner", activity.requiredBinding.chainTitle.text.toString())
                val texts = main.visibleTexts(activity.window.decorView)
                assertTrue(texts.toString(), texts.containsAll(listOf("Establishments", "Contacts", "About us", "Citrus Corner Centre")))
            }
            val shops = main.app.component.shopsInteractorProvider.get()
            // getCurrentChain returns a Result; the saved chain, Citrus Corner, has id 2.
            assertEquals(2, runBlocking { shops.getCurrentChain().getOrNull() }?.id)

            scenario.onActivity { activity ->
                val page = main.shownScreen(activity)!!.childFragmentManager.fragments.filterIsInstance<ChainInfoFragment>().first()
                main.click(page.requiredBinding.recyclerView, "Citrus Corner Centre")
            }
            main.settle()
            scenario.onActivity { assertEquals(ShopFragment::class.java, main.shownScreen(it)?.javaClass) }
        }
    }

    /**
     * Valid only while the shop selector is the shown screen; otherwise the cast throws.
     */
    private fun selector(activity: MainActivity): RecyclerView =
        (main.shownScreen(activity) as ShopSelectorFragment).requiredBinding.recyclerView

    /** The coroutines running in [screen]'s own scope. */
    private fun jobs(screen: Fragment): Int = screen.lifecycleScope.coroutineContext[Job]!!.children.count()

    /** The first text of each row of [list]. */
    private fun names(list: RecyclerView): List<String> = steps.rows(list).map { it.first() }

    /** The person types [text] into the toolbar's search. */
    private fun search(scenario: androidx.test.core.app.ActivityScenario<MainActivity>, text: String) {
        // The search field exists only after its menu item's action view is expanded. setQuery
        // with submit false changes just the text without submitting it.
        scenario.onActivity { activity ->
            val item = activity.requiredBinding.toolbar.menu.findItem(R.id.action_search)
            item.expandActionView()
            (item.actionView as SearchView).setQuery(text, false)
        }
        // Lets the filtering for the new query finish before the next check reads the rows.
        main.settle()
    }
}
