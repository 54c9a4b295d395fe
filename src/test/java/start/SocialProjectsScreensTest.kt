package start

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragment
import ua.com.wl.presentation.screens.social_project.social_projects.SocialProjectsFragment

/**
 * Social projects as a charity notification opens them: the project, the active and finished tabs
 * under it, the project opened from its row with its how-it-works sheet, a donation of a chosen
 * amount lowering the balance with the thank-you sheet, an amount above the balance not given.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialProjectsScreensTest {
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun aCharityNotificationOpensTheProjectAndADonationLowersTheBalance() {
        main.signIn()
        main.handOver()
        main.chooseShop(2)
        // A tap on the notification opens the main screen with the push's data, as its router reads them.
        val push = Intent(main.app, MainActivity::class.java)
            .putExtra("show_push_type", "show_charity").putExtra("charity_id", 1)
        ActivityScenario.launch<MainActivity>(push).use { scenario ->
            main.settle(4_000)
            scenario.onActivity { activity ->
                assertEquals(SocialProjectDetailFragment::class.java, main.shownScreen(activity)?.javaClass)
                val texts = screens.texts(activity)
                // The project's text, its title and sum from the binding, and the spinner stopped.
                for (shown in listOf("We plant a tree for every 500 bonuses given.", "Trees for Verbivka",
                        activity.getString(R.string.content_social_project_collected, 2500L, 10000L))) {
                    assertTrue("$shown in $texts", texts.contains(shown))
                }
                assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            main.settle(2_000)
            // The list under it: the active projects, then the finished ones; a project opens from its row.
            scenario.onActivity { activity ->
                assertEquals(SocialProjectsFragment::class.java, main.shownScreen(activity)?.javaClass)
                assertTrue(screens.texts(activity).contains("Trees for Verbivka"))
                main.click(activity.window.decorView, activity.getString(R.string.content_finished))
            }
            main.settle(1_500)
            scenario.onActivity { activity ->
                assertTrue(screens.texts(activity).contains("Books for the school"))
                main.click(activity.window.decorView, activity.getString(R.string.content_active))
            }
            main.settle(1_500)
            screens.act(scenario, 3_000) { main.click(it.window.decorView, "Trees for Verbivka") }
            scenario.onActivity { activity ->
                assertEquals(SocialProjectDetailFragment::class.java, main.shownScreen(activity)?.javaClass)
                activity.requiredBinding.toolbar.menu.performIdentifierAction(R.id.menu_item_info, 0)
            }
            main.settle(1_000)
            scenario.onActivity { activity ->
                assertTrue(screens.dialogTexts().contains(activity.getString(R.string.content_social_project_how_it_works)))
                ShadowDialog.getLatestDialog().dismiss()
                main.click(activity.window.decorView, activity.getString(R.string.content_donate))
            }
            main.settle(2_000)
            scenario.onActivity {
                val sheet = ShadowDialog.getLatestDialog().window!!.decorView
                // The amounts above the balance (340) can't be chosen, and a typed one is not given.
                assertFalse(sheet.findViewById<View>(R.id.amount_500_button).isEnabled)
                sheet.findViewById<EditText>(R.id.amount_edit_text).setText("1000")
                main.settle(300)
                sheet.findViewById<View>(R.id.participate_button).performClick()
            }
            main.settle(2_000)
            scenario.onActivity {
                assertEquals(340, main.fetch("consumer/profile/")["bonuses_balance"].asInt)
                val sheet = ShadowDialog.getLatestDialog().window!!.decorView
                main.click(sheet, "50")
                main.settle(300)
                sheet.findViewById<View>(R.id.participate_button).performClick()
            }
            main.settle(3_000)
            scenario.onActivity { activity ->
                assertEquals(290, main.fetch("consumer/profile/")["bonuses_balance"].asInt)
                assertTrue(screens.dialogTexts().contains(activity.getString(R.string.SOCIAL_PROJECTS_DONATE_SUCCESS_BONUSES, 50L)))
            }
        }
    }
}
