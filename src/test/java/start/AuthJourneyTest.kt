/*
 * Drives the auth screens of AuthActivity under Robolectric the way a person would: typing into
 * fields and clicking views. Between steps, AppHost.settle runs the paused main looper so that
 * navigation and background work can complete. Every test starts through launch, which stores the
 * scenario; stop closes it and then stops the backend. Outcomes are read from the navigation
 * destination, from MainActivity's intent once it has started, and from the backend's own records.
 */
package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import androidx.test.core.app.ActivityScenario
import city.City
import authrequests.SignInRequest
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import io.uployal.juicebar.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost.Companion.currentDestination
import start.AppHost.Companion.visibleTexts
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.services.NotificationsService

/**
 * The auth screens from the launcher on, as a person uses them: the phone entry, guest mode,
 * sign-in with the SMS code (the device's push token delivered), sign-up (plain and with a loyalty card) and a shop link at launch.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AuthJourneyTest {
    /**
     * Created with the instance, so each test gets a fresh backend and a device on which
     * onboarding is marked as seen.
     */
    private val host = AppHost()
    /**
     * Assigned by launch. Every test must call launch, because stop closes the scenario without
     * checking it.
     */
    private lateinit var scenario: ActivityScenario<AuthActivity>

    @After
    fun stop() {
        scenario.close()
        host.stop()
    }

    @Test
    fun anEmptyOrShortPhoneIsRefusedOnThePhoneEntry() {
        launch()
        // Both an empty entry and a four-digit one must be refused. Each round dismisses the
        // dialog so that the next check reads a new one.
        for (typed in listOf("", "5012")) {
            type(R.id.phone_edit_text, typed)
            click(R.id.auth_button)
            host.settle(1_000)
            // The dialog shows the error key as its text, read from the latest dialog's visible
            // views.
            assertTrue(dialogTexts().contains("VALIDATION_ERROR"))
            ShadowDialog.getLatestDialog().dismiss()
            // A refused number never navigates, so the phone entry is still shown.
            onActivity { assertEquals(R.id.authenticationFragment, currentDestination(it)) }
        }
    }

    @Test
    fun aGuestGoesToTheMainScreenWithoutRegistration() {
        launch()
        // Skip leads to MainActivity with the LOGIN_WITHOUT_REGISTRATION extra set. Because the
        // default is false, a missing extra fails the assert.
        click(R.id.skip_button)
        host.settle(2_000)
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertTrue(started!!.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false))
    }

    @Test
    fun aRegisteredPhoneSignsInWithTheSmsCode() {
        // The device got its push token before anyone signed in.
        Robolectric.buildService(NotificationsService::class.java).create().get()
            .handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-token"))
        launch()
        // These digits follow the country code of PHONE, a number the backend knows, so the phone
        // entry continues to sign-in rather than sign-up.
        enterPhone("501234567", R.id.signInFragment)
        // The resend button waits out DLP_AUTH_RESEND_SMS_INTERVAL_SECONDS (30 s), counting down.
        assertFalse(resendButton().isEnabled)
        assertTrue(resendButton().text.startsWith("Send the code again in "))
        // Moves the paused main looper's clock on by 31 seconds. That runs out the 30-second
        // countdown without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(resendButton().isEnabled)
        click(R.id.resend_button)
        host.settle(1_000)
        // Resending restarts the countdown, and the backend now holds a code for the phone.
        assertFalse(resendButton().isEnabled)
        val code = host.backend.lastCode(PHONE)
        assertNotNull(code)

        // Picks a code that cannot match the real one: 1111 if the real code is 0000, otherwise
        // 0000.
        type(R.id.code_edit_text, if (code == "0000") "1111" else "0000")
        click(R.id.sign_in_button)
        host.settle(1_000)
        assertTrue(dialogTexts().contains("WRONG_CODE"))
        ShadowDialog.getLatestDialog().dismiss()
        // A wrong code leaves no access token stored.
        assertNull(AuthDataStore(host.app).accessToken())

        type(R.id.code_edit_text, code!!)
        click(R.id.sign_in_button)
        // settleUntil polls started, which drains the queue of started activities. It stops as
        // soon as MainActivity has been launched, or after ten seconds.
        host.settleUntil { started != null }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertNotNull(AuthDataStore(host.app).accessToken())
        // fetch sends the token the app stored, so the profile's phone shows which consumer that
        // token belongs to.
        assertEquals(PHONE, host.fetch("consumer/profile/")["phone"].asString)
        // The push token may reach the backend only after MainActivity has started, so the test
        // polls for it instead of reading it once.
        host.settleUntil { host.backend.deviceToken(PHONE) != null }
        assertEquals("device-token", host.backend.deviceToken(PHONE))
    }

    @Test
    fun aNewPhoneSignsUpWithNameEmailCityAndTerms() {
        launch()
        // A phone the backend does not know leads to sign-up instead of sign-in.
        enterPhone("991112233", R.id.signUpFragment)
        fillSignUpForm()
        click(R.id.sign_up_button)
        host.settleUntil { started != null }

        assertEquals(MainActivity::class.java.name, started?.component?.className)
        val profile = host.fetch("consumer/profile/")
        assertEquals(NEW_PHONE, profile["phone"].asString)
        assertEquals("Marta", profile["first_name"].asString)
        assertEquals("marta@example.com", profile["email"].asString)
        // City id 2 is expected from the second drop-down entry picked in fillSignUpForm.
        assertEquals(2, profile["city"].asJsonObject["id"].asInt)
    }

    @Test
    fun aScannedLoyaltyCardJoinsTheSignUp() {
        // Switches the backend's auth way. Per the assert below, sign-up then continues on the
        // loyalty-card screen instead of finishing.
        host.backend.setAuthWay("BINDING_BY_LOYALTY_CARD")
        launch()
        enterPhone("991112233", R.id.signUpFragment)
        fillSignUpForm()
        click(R.id.sign_up_button)
        host.settle(2_000)
        onActivity { assertEquals(R.id.signUpByLoyaltyCardFragment, currentDestination(it)) }

        click(R.id.scan_card_button)
        host.settle(500)
        // The scanner hands back the barcode of the card in the person's hand.
        onActivity {
            // The scanner was started for a result. receiveResult hands back RESULT_OK with the
            // card's barcode in SCAN_RESULT, as a scanner would.
            val scan = shadowOf(it).nextStartedActivityForResult
            assertNotNull(scan)
            shadowOf(it).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", CARD))
        }
        host.settle(500)
        click(R.id.continue_button)
        host.settleUntil { started != null }

        assertEquals(MainActivity::class.java.name, started?.component?.className)
        // The consumer's QR code equals the scanned card, so the card was bound at sign-up.
        assertEquals(CARD, host.fetch("consumer/qr-code/")["qr_code"].asString)
    }

    @Test
    fun thePhonesOneLoyaltyCardIsBoundAtSignUp() {
        // Same auth way, but per the checks below sign-up reaches MainActivity with no scan. The
        // QR code is then a card number the test never typed.
        host.backend.setAuthWay("BINDING_BY_LOYALTY_CARD")
        launch()
        enterPhone("931234567", R.id.signUpFragment)
        fillSignUpForm(CARD_PHONE)
        click(R.id.sign_up_button)
        host.settleUntil { started != null }

        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertEquals("4820000000017", host.fetch("consumer/qr-code/")["qr_code"].asString)
    }

    @Test
    fun aShopLinkAtLaunchIsWrittenIntoTheProfile() {
        // Signed in earlier; now the app is opened from a shop's link.
        val auth = host.app.component.authInteractor()
        // Signs in through the interactor first, so the launch with a link starts with a signed-in
        // session.
        runBlocking {
            auth.changePassword(SmsCodeRequest(PHONE))
            auth.signIn(SignInRequest(PHONE, host.backend.lastCode(PHONE)), "")
        }
        // The link becomes the launch intent's data. Afterwards the backend is expected to hold
        // shop 2 on the profile.
        launch("https://juicebar.example/shop/2")
        host.settleUntil { started != null }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertEquals(2, host.fetch("consumer/profile/")["shop_id"].asInt)
    }

    /**
     * Holds MainActivity's intent once it is found, because nextStartedActivity removes each
     * intent it returns and could not give it again.
     */
    private var main: Intent? = null

    private fun launch(link: String? = null) {
        val intent = Intent(host.app, AuthActivity::class.java)
        // With no link, the intent carries no data, as with a plain launch.
        link?.let { intent.data = Uri.parse(it) }
        scenario = ActivityScenario.launch(intent)
        // Settles for two seconds so the start destination is shown before the test acts.
        host.settle(2_000)
    }

    private fun onActivity(block: (AuthActivity) -> Unit) = scenario.onActivity { block(it) }

    /** The main screen's intent, once the app has started it. */
    private val started: Intent?
        get() {
            // Reads queued started intents until MainActivity's is found or the queue is empty.
            // Intents for other activities are dropped on the way.
            while (main == null) {
                val next = shadowOf(host.app).nextStartedActivity ?: break
                if (next.component?.className == MainActivity::class.java.name) main = next
            }
            return main
        }

    private fun resendButton(): TextView {
        // A lateinit local lets the lambda hand the view out. onActivity runs the lambda before it
        // returns.
        lateinit var button: TextView
        onActivity { button = it.findViewById(R.id.resend_button) }
        return button
    }

    private fun type(id: Int, text: String) {
        // Sets the text directly, then settles so any work started by the change can finish.
        onActivity { it.findViewById<EditText>(id).setText(text) }
        host.settle(300)
    }

    private fun click(id: Int) {
        // performClick calls the view's click listener. The short settle lets the work it posts
        // run.
        onActivity { it.findViewById<View>(id).performClick() }
        host.settle(200)
    }

    /** Types the phone's digits after the country code and continues to [destination]. */
    private fun enterPhone(digits: String, destination: Int) {
        type(R.id.phone_edit_text, digits)
        click(R.id.auth_button)
        // Adds two seconds on top of the click's settle before the destination is checked.
        host.settle(2_000)
        onActivity { assertEquals(destination, currentDestination(it)) }
    }

    /** The SMS code the server sent, a name, an email, the second city of the server's list, the terms. */
    private fun fillSignUpForm(phone: String = NEW_PHONE) {
        // The code is typed into the view with id phone_edit_text on this screen. lastCode reads
        // the code the backend sent to that phone.
        type(R.id.phone_edit_text, host.backend.lastCode(phone)!!)
        type(R.id.first_name_edit_text, "Marta Testenko")
        type(R.id.email_edit_text, "marta@example.com")
        onActivity {
            val cities = it.findViewById<AutoCompleteTextView>(R.id.cities_spinner)
            // The person picks the second entry of the drop-down, as its list would hand the pick on.
            cities.showDropDown()
            // Sets the picked city's name without filtering (false), then calls the item click
            // listener at position 1 directly. Setting the text alone does not report a pick to
            // that listener.
            cities.setText(cities.adapter.getItem(1).let { (it as City).name }, false)
            cities.onItemClickListener.onItemClick(null, cities, 1, 1)
        }
        // Clicking toggles the terms box, then a settle lets the form react.
        onActivity { it.findViewById<CompoundButton>(R.id.terms_check_box).performClick() }
        host.settle(500)
    }

    /**
     * Collects the texts of the latest dialog's window, as visibleTexts gathers them.
     */
    private fun dialogTexts(): List<String> = visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    private companion object {
        const val PHONE = "+380501234567"
        const val NEW_PHONE = "+380991112233"
        const val CARD_PHONE = "+380931234567"
        const val CARD = "4820000000024"
    }
}
