/*
 * Exercises SignInFragmentVM's SMS-code sign-in, from the code being sent through to the resend
 * countdown, using AuthScreens' backend-backed collaborators. The main looper is paused, so posted
 * work runs only when idleUntil drives it. Tests write user input as SignInEvent values into
 * uiEvents, call the view model's suspend methods directly under runBlocking, and then check the
 * view state, the recorded analytics and the stored token.
 */
package ua.com.wl.presentation.screens.auth

import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import state.DeleteState
import ua.com.wl.presentation.screens.auth.AuthScreens.Companion.PHONE
import ua.com.wl.presentation.screens.auth.sign_in.SignInEvent
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM
import ua.com.wl.presentation.screens.auth.sign_in.SignInNavigation

/** Sign-in with the SMS code, as the sign-in screen drives its view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInFragmentVMTest {
    private val app = AuthScreens()

    @After
    fun tearDown() = app.stop()

    /**
     * The bundle supplies the auth way and the phone number, as the sign-in screen's arguments
     * would. Each test uses the same PHONE, which is also the key the server's lastCode is read
     * under.
     */
    private fun viewModel(authWay: String = "ALWAYS_SEND_SMS") = SignInFragmentVM(
        Bundle().apply { putString("auth_way", authWay); putString("phone_number", PHONE) },
        app.context, app.configurator, app.shops, app.auth, app.consumer, app.validator, app.analytics, app.network
    )

    @Test
    fun theCodeSentOnOpeningSignsTheUserIn() {
        val vm = viewModel()
        vm.onCreate(TestOwner)
        // onCreate is expected both to make the server issue a code and to switch resending off.
        app.idleUntil { app.server.lastCode(PHONE) != null && vm.resendEnabled.value == false }

        vm.uiEvents.value = SignInEvent.SmsCode(app.server.lastCode(PHONE))
        // The test treats errorMessage taking the code's value as its sign that the view model has
        // handled the SmsCode event.
        app.idleUntil { vm.errorMessage.value == app.server.lastCode(PHONE) }
        runBlocking { vm.signIn() }

        val state = vm.viewState.value as DeleteState.Navigate
        assertEquals(SignInNavigation.Proceed, state.event)
        // A successful sign-in records exactly one event, "login", and leaves an access token in
        // the shared store.
        assertEquals(listOf("login"), app.analytics.events)
        assertNotNull(app.tokens.accessToken())
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndKeepsNoSession() {
        val vm = viewModel()
        vm.onCreate(TestOwner)
        app.idleUntil { app.server.lastCode(PHONE) != null }
        // Whatever code the server issued, the code used here is guaranteed to differ from it:
        // "1111" if the real one is "0000", otherwise "0000".
        val wrong = if (app.server.lastCode(PHONE) == "0000") "1111" else "0000"
        vm.uiEvents.value = SignInEvent.SmsCode(wrong)
        app.idleUntil { vm.errorMessage.value == wrong }
        runBlocking { vm.signIn() }

        // The server's error text reaches the Error state's message unchanged, and neither an
        // analytics event nor a token is left behind.
        assertEquals("WRONG_CODE", (vm.viewState.value as DeleteState.Error).error?.message)
        assertTrue(app.analytics.events.isEmpty())
        assertNull(app.tokens.accessToken())
    }

    @Test
    fun aResendDuringTheCountdownIsIgnored() {
        val vm = viewModel()
        runBlocking { vm.requestSmsCode(true) }
        assertTrue(vm.stateFlow.value is SignState.CodeSent)
        assertFalse(vm.resendEnabled.value!!)

        // The state is reset to Idle by hand while resending stays disabled, so the second request
        // falls inside the countdown.
        vm.stateFlow.value = AuthState.Idle.INSTANCE
        runBlocking { vm.requestSmsCode(true) }
        // A request during the countdown leaves the state unchanged instead of sending another
        // code.
        assertTrue(vm.stateFlow.value is AuthState.Idle)
    }

    @Test
    fun theCountdownEndsWithResendEnabledAndTheConfiguredInterval() {
        val vm = viewModel()
        // onFinish is called directly, so no time has to pass. The final state must be resending
        // on and the countdown text "30".
        ResendTimer(vm, 2000, 1000).onFinish()
        assertTrue(vm.resendEnabled.value!!)
        assertEquals("30", vm.resendCountdown.value)
    }
}
