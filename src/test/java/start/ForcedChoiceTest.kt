/*
 * Checks which choice screen the home tab lands on right after launch, in three setups. The first
 * is a signed-in member whose city has several shops. The second is a new member signed up into a
 * city without shops. The third has chain support switched on in the configuration. Each test
 * waits with settleUntil until asked reports the expected destination, then reads that
 * destination's back stack entry to confirm its arguments turn off the way back.
 */
package start

import androidx.test.core.app.ActivityScenario
import authrequests.SignUpRequest
import io.uployal.juicebar.R
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * What the main screen asks first: a shop when the person's city has several and none is chosen,
 * a city when the person's has no shops; the chain first where the business has chains
 * (DLP_IS_SHOP_CHAIN_SUPPORTED, off in this app's configuration). Each is asked on the home tab,
 * without a way back.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForcedChoiceTest {
    @get:Rule
    val main = MainScreenHarness()

    @Test
    fun aCityWithSeveralShopsAndNoneChosenAsksForTheShop() {
        // Guards this test's premise: with chain support on, the chain screen would be asked for
        // instead.
        assertFalse(Configurator(main.app).isShopChainSupported)
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.settleUntil { asked(scenario) == R.id.shopSelectorFragment }
            scenario.onActivity { activity ->
                val home = main.shownTab(activity).navController
                // The shown tab's graph must be the home tab's, so the selector is asked there and
                // not in another tab.
                assertEquals(R.id.nav_item_home, home.graph.id)
                assertEquals(R.id.shopSelectorFragment, home.currentDestination?.id)
                // assertEquals against false fails on null, so a missing back stack entry or
                // missing arguments fail this check too.
                assertEquals(false, home.currentBackStackEntry?.arguments?.getBoolean("nav_back_supported"))
            }
        }
    }

    @Test
    fun aCityWithoutShopsAsksForTheCity() {
        // The member is registered through the app's own auth interactor, so the session and city
        // come from sign-up rather than from signIn.
        val auth = main.app.component.authInteractor()
        // runBlocking waits for both suspend calls to finish before the activity is launched.
        runBlocking {
            // signUp is given the code the backend last recorded for NEW_PHONE, so this code
            // request has to come first.
            auth.changePassword(SmsCodeRequest(NEW_PHONE))
            auth.signUp(SignUpRequest(NO_SHOPS_CITY, null, NEW_PHONE, main.backend.lastCode(NEW_PHONE), null), "")
        }
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.settleUntil { asked(scenario) == R.id.citySelectorFragment }
            scenario.onActivity { activity ->
                val home = main.shownTab(activity).navController
                assertEquals(R.id.citySelectorFragment, home.currentDestination?.id)
                val args = home.currentBackStackEntry?.arguments
                assertEquals(false, args?.getBoolean("nav_back_supported"))
                // only_update must be true here, and the way back must also be off.
                assertEquals(true, args?.getBoolean("only_update"))
            }
        }
    }

    @Test
    fun whereTheBusinessHasChainsTheChainIsAskedFirst() {
        // The flag is set before sign-in and launch, so it is already in place when the main
        // screen decides what to ask.
        ShopsSteps(main).configure("DLP_IS_SHOP_CHAIN_SUPPORTED", "true")
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.settleUntil { asked(scenario) == R.id.chainsFragment }
            scenario.onActivity { activity ->
                val home = main.shownTab(activity).navController
                assertEquals(R.id.chainsFragment, home.currentDestination?.id)
                assertEquals(false, home.currentBackStackEntry?.arguments?.getBoolean("nav_back_supported"))
            }
        }
    }

    /** Where the home tab is. */
    private fun asked(scenario: ActivityScenario<MainActivity>): Int? {
        // A local var, because onActivity takes a callback with no return value. It stays null
        // when the tab has no current destination.
        var id: Int? = null
        scenario.onActivity { id = main.shownTab(it).navController.currentDestination?.id }
        return id
    }

    companion object {
        /**
         * Used only by the sign-up test.
         */
        const val NEW_PHONE = "+380509998877"
        /** Sonyachne Pole in the stand-in's seed: no shops there. */
        const val NO_SHOPS_CITY = 3
    }
}
