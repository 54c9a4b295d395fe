/*
 * Drives the coupon screens through the shared harness rule and ContentScreens. Each test enters
 * Home with onHome, opens the coupons list by its shortcut and taps a row, then reads the
 * on-screen texts and the latest dialog off the activity. The looper is paused, so every tap is
 * followed by a settle before anything is asserted. openCoupon bundles three steps: the list
 * check, the row tap and the wait for the details screen. Opened links are read back from the
 * activity's shadow queue of started intents, so nothing outside the app really runs.
 */
package start

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import ua.com.wl.presentation.screens.coupon.CouponFragment
import ua.com.wl.presentation.screens.coupons.CouponsFragment
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * Coupons from Home: the list with the used one marked; a coupon's details, its code in the
 * configured format (QR) and its wallet link opened outside the app; a used coupon's link refused.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponsScreensTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own harness. The
     * screens helper is built from this same instance, so both act on one backend and app.
     */
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun aCouponShowsItsCodeAndItsWalletLinkOpensOutside() {
        screens.onHome { scenario ->
            openCoupon(scenario, 0)
            scenario.onActivity { activity ->
                assertTrue(screens.texts(activity).contains("01.01.2026 – 31.12.2036"))
                // The validity range proves the details of row 0 loaded before the code button is
                // tapped.
                activity.findViewById<View>(R.id.show_barcode_button).performClick()
            }
            // The wait lets the code dialog open before its texts are read. ShadowDialog reports
            // only the most recent dialog.
            main.settle(1_000)
            scenario.onActivity { activity ->
                val dialog = screens.dialogTexts()
                // The dialog must hold both the QR title and the coupon's code. containsAll
                // ignores their order and any other texts.
                assertTrue(dialog.containsAll(listOf(activity.getString(R.string.COUPON_QR_TITLE), "9900000000011")))
                // Closing it by its button's text keeps the dialog from sitting on top when the
                // wallet button is tapped next.
                main.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.CLOSE))
            }
            main.settle(500)
            screens.act(scenario) { it.findViewById<View>(R.id.wallet_button).performClick() }
            scenario.onActivity { activity ->
                val opened = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
                // A missing intent fails here too, because a null dataString is compared with the
                // expected link.
                assertEquals("https://wallet.example.com/save/1-9900000000011", opened?.dataString)
            }
        }
    }

    @Test
    fun aUsedCouponIsMarkedAndItsWalletLinkRefused() {
        screens.onHome { scenario ->
            screens.act(scenario) { it.findViewById<View>(R.id.coupons_text).performClick() }
            scenario.onActivity { activity ->
                assertTrue(screens.texts(activity).contains(activity.getString(R.string.COUPON_HAS_USED)))
                // The other coupon is active until 2036, so it is not marked expired.
                assertFalse(screens.texts(activity).contains(activity.getString(R.string.COUPON_HAS_EXPIRED)))
            }
            // fromList skips the shortcut tap because the list is already open from the step
            // above. Row 1 is the coupon whose wallet link the server refuses here.
            openCoupon(scenario, 1, fromList = true)
            screens.act(scenario) { it.findViewById<View>(R.id.wallet_button).performClick() }
            scenario.onActivity { activity ->
                val dialog = screens.dialogTexts()
                // The dialog's texts are the failure message, so a mismatch shows what appeared
                // instead.
                assertTrue("$dialog", dialog.contains(activity.getString(R.string.API_ERROR)))
                // No ACTION_VIEW may have been started: a refused link opens nothing outside the
                // app.
                assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
            }
        }
        // The second member's coupon never expires, so it is not marked expired either.
        screens.onHome(MainScreenHarness.SECOND_PHONE) { scenario ->
            screens.act(scenario) { it.findViewById<View>(R.id.coupons_text).performClick() }
            scenario.onActivity { activity ->
                assertEquals(1, main.shownScreen(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
                assertFalse(screens.texts(activity).contains(activity.getString(R.string.COUPON_HAS_EXPIRED)))
            }
        }
    }

    /** Opens the coupons list from Home (unless [fromList]: already there) and taps its row [row]. */
    private fun openCoupon(scenario: androidx.test.core.app.ActivityScenario<MainActivity>, row: Int, fromList: Boolean = false) {
        if (!fromList) screens.act(scenario) { it.findViewById<View>(R.id.coupons_text).performClick() }
        scenario.onActivity { activity ->
            assertEquals(CouponsFragment::class.java, main.shownScreen(activity)?.javaClass)
            val list = main.shownScreen(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Both callers expect the first member's two coupons; a different count fails before
            // any row is tapped.
            assertEquals(2, list.adapter!!.itemCount)
            // getChildAt counts only laid-out children, so row must be one the RecyclerView has
            // already laid out.
            list.getChildAt(row).performClick()
        }
        // The details come from the server, hence the longer wait before checking which fragment
        // is shown.
        main.settle(2_000)
        scenario.onActivity { assertEquals(CouponFragment::class.java, main.shownScreen(it)?.javaClass) }
    }
}
