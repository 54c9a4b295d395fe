/*
 * Runs AuthActivity with an AppHost that marks onboarding as unseen, so the onboarding pager shows
 * on launch. Each test gets a fresh activity from launch, and stop closes it before stopping the
 * host. next and answer settle after each action, so the following page check sees the result.
 * answer plays the system's side of a runtime permission request: it checks the single permission
 * asked for and returns a granted result to the pending request.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import preferences.AppPreferences
import start.AppHost.Companion.currentDestination
import ua.com.wl.presentation.screens.auth.AuthActivity

/**
 * The onboarding on a first start (DLP_AUTH_SHOW_ONBOARDING is on in the app's settings): its
 * pages with Next, the location and notification requests, and Skip.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnboardingTest {
    private val host = AppHost(onboardingSeen = false)
    private lateinit var scenario: ActivityScenario<AuthActivity>

    @Before
    fun launch() {
        scenario = ActivityScenario.launch(AuthActivity::class.java)
        host.settle()
    }

    @After
    fun stop() {
        // The scenario is closed before host.stop, so the activity ends while the host is still
        // running.
        scenario.close()
        host.stop()
    }

    @Test
    fun nextWalksThePagesAsksForLocationAndNotificationsThenShowsThePhoneEntryOnce() {
        assertEquals(0, page())
        next()
        next()
        assertEquals(2, page())
        // Page 2 is where Next's label becomes ENABLE_LOCATION, and its tap asks for coarse
        // location.
        assertEquals(host.app.getString(R.string.ENABLE_LOCATION), nextButton().text.toString())

        next()
        answer(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Page 3 is checked only after the location answer has been handed back.
        assertEquals(3, page())
        next()
        assertEquals(4, page())
        // From page 4 the label is NEXT again. Its tap asks for notifications, and the granted
        // answer ends onboarding on the authentication screen.
        assertEquals(host.app.getString(R.string.NEXT), nextButton().text.toString())

        next()
        answer(Manifest.permission.POST_NOTIFICATIONS)
        scenario.onActivity { assertEquals(R.id.authenticationFragment, currentDestination(it)) }
        // Finishing through Next stores show_onboarding as false. The default true makes a missing
        // key fail this check.
        assertFalse(AppPreferences(host.app).sharedPreferences.getBoolean("show_onboarding", true))

        // A second launch must go straight to authentication.
        ActivityScenario.launch(AuthActivity::class.java).use { again ->
            host.settle()
            again.onActivity { assertEquals(R.id.authenticationFragment, currentDestination(it)) }
        }
    }

    @Test
    fun skipShowsThePhoneEntryAndTheOnboardingComesBackNextTime() {
        scenario.onActivity { it.findViewById<android.view.View>(R.id.btn_skip).performClick() }
        host.settle(1_000)
        scenario.onActivity { assertEquals(R.id.authenticationFragment, currentDestination(it)) }
        // Skip leaves show_onboarding true, or unset since the default is true, so onboarding
        // returns on the next launch.
        assertTrue(AppPreferences(host.app).sharedPreferences.getBoolean("show_onboarding", true))
    }

    private fun page(): Int {
        // The value is copied out through a local because onActivity's block cannot return it to
        // the caller. It stays -1 only if the block did not run.
        var item = -1
        scenario.onActivity { item = it.findViewById<ViewPager2>(R.id.onboarding_view_pager).currentItem }
        return item
    }

    private fun nextButton(): MaterialButton {
        lateinit var button: MaterialButton
        scenario.onActivity { button = it.findViewById(R.id.btn_next) }
        return button
    }

    private fun next() {
        scenario.onActivity { it.findViewById<MaterialButton>(R.id.btn_next).performClick() }
        host.settle(1_000)
    }

    /** The person allows [permission] in the dialog the screen opened, as the system hands the answer back. */
    private fun answer(permission: String) {
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertArrayEquals(arrayOf(permission), shadowOf(activity).lastRequestedPermission.requestedPermissions)
            // The result uses the platform's extras for permission names and results, holding one
            // name and one PERMISSION_GRANTED in matching order.
            shadowOf(activity).receiveResult(
                request.intent, Activity.RESULT_OK,
                Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED))
            )
        }
        host.settle(1_000)
    }
}
