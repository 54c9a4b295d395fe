/*
 * Opens the establishments' list page on a freshly launched main screen, checks the order of its
 * rows and checks that tapping a row leads to that shop's screen. The list RecyclerView is looked
 * up again each time from the shown EstablishmentsFragment's single ShopsFragment child, because
 * the view belongs to whichever screen is shown at that moment.
 */
package start

import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.establishments.EstablishmentsFragment
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.shop.ShopFragment

/** The establishments' list page: the native city's shops in the server's "distance,-id" order; a row opens its shop. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopsListTest {
    @get:Rule
    val main = MainScreenHarness()
    private val steps = ShopsSteps(main)

    @Test
    fun theListShowsTheNativeCitysShopsAndARowOpensItsShop() {
        steps.launch().use { scenario ->
            steps.openEstablishments(scenario)
            scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.LIST)) }
            main.settle()
            scenario.onActivity { activity ->
                // No location goes with the list's request, so the server's "distance,-id" order is by id, newest first.
                assertEquals(listOf("Citrus Corner Centre", "Green Glass at the Station", "Green Glass on Lypova"),
                    steps.rows(list(activity)).map { it.first() })
                main.click(list(activity), "Green Glass on Lypova")
            }
            main.settle()
            scenario.onActivity { activity ->
                assertEquals(ShopFragment::class.java, main.shownScreen(activity)?.javaClass)
                // The shop's name on the new screen confirms that the tapped shop opened, not
                // another one.
                assertTrue(main.visibleTexts(activity.window.decorView).contains("Green Glass on Lypova"))
            }
        }
    }

    /**
     * single() fails if the EstablishmentsFragment holds no ShopsFragment or more than one, and
     * the cast fails unless that screen is the one shown.
     */
    private fun list(activity: MainActivity): RecyclerView =
        (main.shownScreen(activity) as EstablishmentsFragment).childFragmentManager.fragments
            .filterIsInstance<ShopsFragment>().single().requiredBinding.recyclerView
}
