/*
 * Checks how SplashFragmentVM's authentication settles the session from what the token store
 * holds: nothing, a real session, or an unparseable token. A real session is made beforehand by
 * requesting a code and signing in with the code the server records. Every call runs under
 * runBlocking, and the test then reads authState directly.
 */
package ua.com.wl.presentation.screens.auth

import android.app.Application
import authrequests.SignInRequest
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.AppPreferences
import state.DeleteState
import ua.com.wl.presentation.screens.auth.AuthScreens.Companion.PHONE
import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVM

/** The session check the splash screen runs on start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashFragmentVMTest {
    private val app = AuthScreens()
    private val preferences = AppPreferences(app.context)

    @After
    fun tearDown() = app.stop()

    /**
     * Each view model gets its own AppPreferences instance built on the same context as this
     * test's preferences, so the test sees writes the view model makes.
     */
    private fun viewModel() =
        SplashFragmentVM(app.context, preferences, app.tokens, app.auth, app.shops, app.consumer, app.network)

    @Test
    fun withoutAStoredTokenNothingIsAskedAndTheErrorLeadsToAuthentication() {
        val vm = viewModel()
        runBlocking { vm.authentication() }
        val state = vm.authState.value as DeleteState.Error
        // With no stored token, the state is an Error with a null error, not a server error.
        assertNull(state.error)
    }

    @Test
    fun aValidStoredSessionIsVerifiedAndOnboardingIsNotShownAgain() {
        runBlocking {
            // A code is requested for PHONE first, so that lastCode has a code ready for the
            // sign-in that follows.
            app.auth.changePassword(SmsCodeRequest(PHONE))
            app.auth.signIn(SignInRequest(PHONE, app.server.lastCode(PHONE)), "")
        }
        // The flag is set to true beforehand so the assertion below shows that authentication
        // cleared it.
        preferences.showOnboarding = true
        val vm = viewModel()
        runBlocking { vm.authentication() }
        assertFalse(vm.authState.value is DeleteState.Error)
        assertFalse(vm.authState.value is DeleteState.Failure)
        assertFalse(preferences.showOnboarding)
    }

    @Test
    fun anInvalidStoredTokenEndsInAFailure() {
        // A token the server cannot accept is saved in place of a real session.
        app.tokens.saveToken("not-a-token")
        val vm = viewModel()
        runBlocking { vm.authentication() }
        val state = vm.authState.value
        // Either of these two states counts as the failed check.
        assertTrue(state is DeleteState.Error || state is DeleteState.Failure)
    }
}
