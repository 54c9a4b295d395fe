/*
 * Drives MainActivity under Robolectric with a paused main looper, so every tap is followed by a
 * main.live call that runs the work it posted before anything is asserted. The MainScreenHarness
 * rule supplies the app, a stub backend and sign-in, and card and openCard are helpers built on
 * it. The signed-in test walks one card session in order: load, enlarge, show details, flip,
 * refresh, flip back, leave the tab. The guest test checks the sign-in button instead.
 */
package start

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import io.uployal.juicebar.R
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.card.CardFragment
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The card tab: the member's code as a QR code, expanded and flipped to the balance, refreshed
 * after a purchase; screenshots blocked while it shows; Play's in-app update offered when the
 * store has a newer version; a guest asked to sign in instead.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardTabTest {
    @get:Rule
    val main = MainScreenHarness()

    /**
     * Taps the bottom navigation's card item and then gives the harness a long live step, so the
     * card screen's loading has finished before any assertion reads it.
     */
    private fun openCard(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_card).performClick() }
        main.live(2_000)
    }

    /**
     * Casts the shown screen to CardFragment, so it throws unless the card tab is current; call it
     * only after openCard and before switching tabs.
     */
    private fun card(activity: MainActivity) = (main.shownScreen(activity) as CardFragment).requiredBinding

    @Test
    fun theCardShowsTheMembersCodeExpandsFlipsToTheBalanceAndRefreshes() {
        main.signIn()
        // Play reports a newer version that may be installed in the background.
        val play = FakeAppUpdateManager(main.app).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        // The provider is swapped before the activity launches, so MainActivity gets the fake
        // manager; set after launch, the real one would already be in use.
        main.app.component.appUpdateProvider = Provider<AppUpdateManager> { play }
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.live()
            openCard(scenario)
            scenario.onActivity { activity ->
                val card = card(activity)
                assertEquals("Olena Testenko", card.cardNameText.text.toString())
                // Person.scan decodes the rendered QR image, so this checks the pixels and not
                // just the text; the same number appears later in cardNumberText.
                assertEquals("2000000000017", Person.scan(card.qrCodeImage))
                // FLAG_SECURE is tested as a bit in the window flags; it must be set while the
                // card shows and back to 0 once the home tab is open.
                assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
                assertTrue("the update is offered", play.isConfirmationDialogVisible)
                // The details line stays hidden until the card's root layout is tapped.
                assertFalse(card.cardDetailsText.isShown)
                card.qrCodeImage.performClick()
            }
            main.live(500)
            // The tapped code shows enlarged in a dialog, with its number.
            val enlarged = ShadowDialog.getLatestDialog()
            assertEquals("2000000000017", enlarged.findViewById<TextView>(R.id.barcode_text).text.toString())
            val code = enlarged.findViewById<ImageView>(R.id.barcode_image)
            assertEquals("2000000000017", Person.scan(code))
            // The enlarged image must be wider than the card's own QR image; the card is read
            // inside onActivity because its binding belongs to the activity.
            scenario.onActivity { assertTrue(code.width > card(it).qrCodeImage.width) }
            enlarged.dismiss()
            scenario.onActivity { card(it).rootLayout.performClick() }
            main.live(1_200)
            scenario.onActivity { activity ->
                val card = card(activity)
                assertEquals("+380501234567", card.cardDetailsText.text.toString())
                assertTrue(card.cardDetailsText.isShown)
                // imageView1 starts the flip to the balance side; letTimePass(1_000) plus a live
                // step lets the animation finish before firstLayout is checked.
                card.imageView1.performClick()
            }
            Person.letTimePass(1_000)
            main.live(1_200)
            scenario.onActivity { activity ->
                val card = card(activity)
                assertFalse(card.firstLayout.isShown)
                // Shows the balance before the purchase: 340.
                assertEquals("Bonuses: 340", card.cardBalanceText.text.toString())
                assertEquals("2000000000017", card.cardNumberText.text.toString())
            }
            // A purchase at the till earns bonuses; the card shows them after a pull to refresh.
            main.backend.accrueBonuses(MainScreenHarness.PHONE, 25)
            scenario.onActivity { Person.pullToRefresh(card(it).swipeRefresh) }
            main.live(2_000)
            scenario.onActivity { activity ->
                val card = card(activity)
                // The 25 bonuses accrued on the backend plus the earlier 340 give 365, which is
                // shown only after the pull to refresh.
                assertEquals("Bonuses: 365", card.cardBalanceText.text.toString())
                // The refresh spinner must be cleared once the new balance has loaded.
                assertFalse(card.swipeRefresh.isRefreshing)
                // imageView2 flips back to the code side; the same wait as before precedes the
                // firstLayout check.
                card.imageView2.performClick()
            }
            Person.letTimePass(1_000)
            main.live(1_200)
            scenario.onActivity { assertTrue(card(it).firstLayout.isShown) }
            // Away from the card, the screen may be captured again.
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_home).performClick() }
            main.live(1_000)
            scenario.onActivity { assertEquals(0, it.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) }
        }
    }

    @Test
    fun aGuestIsAskedToSignInOnTheCardAndSigningInReturnsToTheAuthScreen() {
        // Uses guestHandOver with no signIn, so the card screen shows the login button in place of
        // the member's code.
        ActivityScenario.launch<MainActivity>(main.guestHandOver()).use { scenario ->
            main.live()
            openCard(scenario)
            scenario.onActivity { activity ->
                val card = card(activity)
                assertTrue(card.buttonLayout.root.isShown)
                assertEquals(activity.getString(R.string.LOGIN), card.buttonLayout.button.text.toString())
                card.buttonLayout.button.performClick()
            }
            main.live(2_000)
            // Reads the next started activity from the application shadow; the null-safe chain
            // makes a missing start fail the equality check rather than throw.
            val next = shadowOf(main.app).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, next?.component?.className)
        }
    }
}
