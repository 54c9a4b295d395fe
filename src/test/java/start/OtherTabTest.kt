/*
 * Walks the Other tab's Compose menu within one signed-in launch. Each entry must open its
 * fragment, and back must return to otherFragment. After that, sign-out is confirmed. The profile
 * entry is found by the member's first name, fetched through the activity's view model and matched
 * as part of a text. The final checks read the stored access token and the application's next
 * started activity, so sign-out must both clear the token and start AuthActivity.
 */
package start

import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.uployal.juicebar.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.faq.FaqFragment
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.profile.ProfileFragment
import ua.com.wl.presentation.screens.settings.SettingsFragment

/** The Other tab's menu: each entry opens its screen, and signing out (confirmed) ends the session and returns to sign-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherTabTest {
    @get:Rule
    val main = MainScreenHarness()

    @Test
    fun theOtherMenuOpensItsScreensAndSignsOutWhenConfirmed() {
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            main.settle(2_000)
            var name = ""
            // runBlocking waits for fetchProfile on the activity's thread, and each !! fails the
            // test if the view model, the profile or the first name is missing.
            scenario.onActivity { name = runBlocking { it.viewModel!!.fetchProfile()!!.firstName!! } }
            val entries = listOf(
                { a: MainActivity -> main.composeClick(a.window.decorView, name, part = true) } to ProfileFragment::class.java,
                { a: MainActivity -> main.composeClick(a.window.decorView, a.getString(R.string.SETTINGS)) } to SettingsFragment::class.java,
                { a: MainActivity -> main.composeClick(a.window.decorView, a.getString(R.string.FAQ)) } to FaqFragment::class.java,
                { a: MainActivity -> main.composeClick(a.window.decorView, a.getString(R.string.FEEDBACK)) } to FeedbackFragment::class.java,
            )
            // Each pass needs the previous back press to have returned to otherFragment, which the
            // loop's last check asserts before the next tap.
            for ((tap, screen) in entries) {
                scenario.onActivity(tap)
                main.settle(1_500)
                scenario.onActivity { activity ->
                    val shown = main.shownScreen(activity)
                    assertEquals(screen, shown?.javaClass)
                    // isShown also needs the fragment's view to be attached and visible, not just
                    // its class to be on top.
                    assertEquals(true, shown?.view?.isShown)
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                main.settle(1_000)
                scenario.onActivity { activity ->
                    assertEquals(R.id.otherFragment, main.shownTab(activity).navController.currentDestination?.id)
                }
            }
            scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.LOGOUT)) }
            main.settle(500)
            // The confirmation is the latest dialog, and its CONFIRM text is searched within that
            // dialog's own window.
            scenario.onActivity { activity ->
                main.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.CONFIRM))
            }
            main.settle(2_000)
            // A null token after settle(2_000) shows that sign-out cleared the stored session.
            assertNull(AuthDataStore(ApplicationProvider.getApplicationContext()).accessToken())
            // The sign-in activity's start is read from the application's record of started
            // activities.
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, next?.component?.className)
        }
    }
}
