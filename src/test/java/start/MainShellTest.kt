package start

import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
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
import org.robolectric.shadows.ShadowDialog
import toolbar.ToolbarHost
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The main screen as the splash hands over to it: five tabs, each showing its start screen with
 * that screen's toolbar; a guest stays on it, asked to sign in for a member-only item by an entry that
 * back leaves.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainShellTest {
    @get:Rule
    val main = MainScreenHarness()

    private val tabs = listOf(
        R.id.nav_item_home, R.id.nav_item_offers, R.id.nav_item_card, R.id.nav_item_purchases, R.id.nav_item_other
    )

    @Test
    fun afterSignInEachOfTheFiveTabsShowsItsScreenAndToolbar() {
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            scenario.onActivity { activity ->
                val bar = activity.requiredBinding.navigationView
                assertEquals(tabs, (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId })
                // Tapped in reverse, so each tap is a switch.
                for (tab in tabs.reversed()) {
                    bar.findViewById<View>(tab).performClick()
                    main.settle(1_500)
                    val host = main.shownTab(activity)
                    assertEquals(tab, host.navController.graph.id)
                    assertEquals(host.navController.graph.startDestinationId, host.navController.currentDestination?.id)
                    val screen = main.shownScreen(activity)
                    assertTrue("tab $tab shows its screen", screen?.view?.isShown == true)
                    assertToolbarFrom(activity, screen as ToolbarHost)
                }
            }
        }
    }

    @Test
    fun aGuestStaysOnTheMainScreenAndCanLeaveTheSignInEntryBack() {
        ActivityScenario.launch<MainActivity>(main.guestHandOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            scenario.onActivity { activity ->
                assertTrue(activity.intent.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false))
                // The guest stays: no sign-in entry is started over the home tab and it is still shown.
                val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
                assertFalse(started.toString(), started.contains(AuthActivity::class.java.name))
                assertFalse(activity.isFinishing)
                assertEquals(R.id.nav_item_home, main.shownTab(activity).navController.graph.id)
                val bar = activity.requiredBinding.navigationView
                assertEquals(tabs, (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId })
                // A member-only entry of the home tab asks the guest to sign in.
                activity.findViewById<View>(R.id.bonus_history_text).performClick()
            }
            main.settle(500)
            val entry = signInFromPrompt(scenario)
            // The phone entry, past the splash; back leaves it for the guest's main screen.
            ActivityScenario.launch<AuthActivity>(entry).use { auth ->
                main.settle()
                auth.onActivity { assertTrue(main.visibleTexts(it.window.decorView).contains("Enter your phone number")) }
                auth.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                main.settle(500)
                auth.onActivity { assertTrue(it.isFinishing) }
            }
            scenario.onActivity { activity ->
                assertFalse(activity.isFinishing)
                assertTrue(main.shownScreen(activity)?.view?.isShown == true)
                activity.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick()
            }
            main.settle(1_500)
            // The toolbar's notifications ask too, and lead to the same entry.
            scenario.onActivity { it.requiredBinding.toolbar.menu.performIdentifierAction(R.id.menu_item_notifications, 0) }
            main.settle(500)
            signInFromPrompt(scenario)
        }
    }

    /** Accepts the shown sign-in prompt; the main screen stays under the entry it starts. */
    private fun signInFromPrompt(scenario: ActivityScenario<MainActivity>): Intent {
        var started: Intent? = null
        scenario.onActivity { activity ->
            val root = ShadowDialog.getLatestDialog()!!.window!!.decorView
            assertTrue(main.visibleTexts(root).contains(activity.getString(R.string.ONLY_LOGINED_AVAILABLE)))
            main.click(root, activity.getString(R.string.LOGIN))
        }
        main.settle(500)
        scenario.onActivity { activity ->
            started = shadowOf(activity).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, started?.component?.className)
            assertTrue(started!!.getBooleanExtra("skip_splash", false))
            assertFalse(activity.isFinishing)
        }
        return started!!
    }

    /** The toolbar shows [screen]'s content: its title and its menu's items. */
    private fun assertToolbarFrom(activity: MainActivity, screen: ToolbarHost) {
        val content = screen.provideToolbarContent()
        val toolbar = activity.requiredBinding.toolbar
        val title = content.title ?: content.titleRes?.let(activity::getString) ?: ""
        assertEquals(title, toolbar.title?.toString() ?: "")
        val expected = content.menuRes?.let { res ->
            PopupMenu(activity, toolbar).menu.also { activity.menuInflater.inflate(res, it) }.ids()
        } ?: emptyList()
        assertTrue("toolbar menu ${toolbar.menu.ids()} holds $expected", toolbar.menu.ids().containsAll(expected))
    }

    private fun Menu.ids() = (0 until size()).map { getItem(it).itemId }
}
