/*
 * Drives the profile screens end to end on Robolectric with the looper paused. Every screen change
 * is followed by a main.live call, which runs the main looper in small steps of real time until
 * the app's requests to the stub server finish. Each test enters through openProfile and then acts
 * on views inside scenario.onActivity. Results are checked twice: on screen, and against the
 * server's copy read with main.fetch. Toasts and dialogs are read from Robolectric's shadows,
 * which hold the latest one shown.
 */
package start

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import authrequests.SignInRequest
import com.google.android.material.textfield.TextInputLayout
import io.uployal.juicebar.R
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.personal_info.PersonalInfoDialog
import ua.com.wl.presentation.screens.profile.ProfileFragment
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountFirstStepFragment
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragment

/**
 * The profile from the Other tab: each field edited and saved to the server, an e-mail checked,
 * the bonuses a first-time field earns told; the account deleted in two steps with the code the
 * server sends; the personal-info dialog filled in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own harness.
     */
    @get:Rule
    val main = MainScreenHarness()

    /** Signs in as [phone], opens the Other tab and taps the profile block showing [name]. */
    private fun openProfile(phone: String, name: String, act: (ActivityScenario<MainActivity>) -> Unit) {
        main.signIn(phone)
        // use closes the scenario once act returns or throws, so a failed assertion still tears
        // the activity down.
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.live()
            // The tap on the bottom navigation item opens the Other tab. The live passes after
            // each tap let the new screen and its data load before the next step.
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            main.live(2_000)
            scenario.onActivity { main.composeClick(it.window.decorView, name, part = true) }
            main.live(2_000)
            act(scenario)
        }
    }

    /**
     * Casts whatever screen is shown, so a call made anywhere but on the profile fails with a
     * ClassCastException instead of reading another screen's views.
     */
    private fun profile(activity: MainActivity) = (main.shownScreen(activity) as ProfileFragment).requiredBinding

    /** Types [text] into the input dialog on top and confirms it. */
    private fun typeAndConfirm(text: String): AlertDialog {
        // Takes the latest dialog shown, so this must run after the tap that opened the input
        // dialog and its looper pass. The !! fails the test at once if that dialog has no input
        // field.
        val dialog = Person.dialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.alert_dialog_input_message)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog is returned so a caller can inspect it after a refused confirm.
        return dialog
    }

    @Test
    fun eachFieldIsSavedToTheServerAndAFirstTimeFieldEarnsBonuses() = openProfile(MainScreenHarness.SECOND_PHONE, "Taras") { scenario ->
        scenario.onActivity { profile(it).emailLayout.performClick() }
        main.live(1_000)
        scenario.onActivity { activity ->
            val dialog = typeAndConfirm("taras@")
            val layout = dialog.findViewById<TextInputLayout>(R.id.alert_dialog_input_layout)!!
            assertEquals(activity.getString(R.string.EMAIL_VALIDATION_TITLE), layout.error?.toString())
            assertTrue("a wrong e-mail keeps the dialog open", dialog.isShowing)
            // The refused dialog is still the latest one, so this second call types into the same
            // dialog.
            typeAndConfirm("taras@example.com")
        }
        main.live(2_000)
        // Reads the server's copy rather than the screen, which proves the save request was sent
        // and stored.
        assertEquals("taras@example.com", main.fetch("consumer/profile/")["email"].asString)
        assertEquals("E-mail provided 20 bonuses", ShadowToast.getTextOfLatestToast())
        scenario.onActivity { assertEquals("taras@example.com", profile(it).emailText.text.toString()) }

        scenario.onActivity { profile(it).genderLayout.performClick() }
        main.live(1_000)
        // Entry 0 of the gender list is expected to store MALE, so the order of that list is part
        // of what is checked.
        scenario.onActivity { Person.choose(0) }
        main.live(2_000)
        assertEquals("MALE", main.fetch("consumer/profile/")["gender"].asString)
        assertEquals("Gender provided 5 bonuses", ShadowToast.getTextOfLatestToast())

        scenario.onActivity { profile(it).birthDateLayout.performClick() }
        main.live(1_000)
        scenario.onActivity {
            (Person.dialog() as DatePickerDialog).updateDate(1995, 5, 15)
            Person.press(DialogInterface.BUTTON_POSITIVE)
        }
        main.live(2_000)
        assertEquals("1995-06-15", main.fetch("consumer/profile/")["birth_date"].asString)
        assertEquals("Birth date provided 20 bonuses", ShadowToast.getTextOfLatestToast())

        scenario.onActivity { profile(it).firstNameLayout.performClick() }
        main.live(1_000)
        scenario.onActivity { typeAndConfirm("Tarasyk") }
        main.live(2_000)
        // The toasts above give 20 + 5 + 20 = 45 bonuses, which with the starting 15 makes the 60
        // checked next.
        val saved = main.fetch("consumer/profile/")
        assertEquals("Tarasyk", saved["first_name"].asString)
        // 15 to start with, then the e-mail, gender and birth date; the name was there already.
        assertEquals(60.0, saved["bonuses_balance"].asDouble, 0.0)
        // The profile must show each saved value, with the gender shown through its localized
        // string.
        scenario.onActivity { activity ->
            assertEquals("Tarasyk", profile(activity).firstNameText.text.toString())
            assertEquals(activity.getString(R.string.MALE), profile(activity).genderText.text.toString())
            assertEquals("1995-06-15", profile(activity).birthDateText.text.toString())
        }
    }

    @Test
    fun theAccountIsDeletedWithTheCodeTheServerSendsAndTheSessionEnds() = openProfile(MainScreenHarness.PHONE, "Olena") { scenario ->
        scenario.onActivity { main.find(profile(it).root) { v -> v.id == R.id.delete_account_layout }!!.performClick() }
        main.live(1_500)
        scenario.onActivity { activity ->
            val first = main.shownScreen(activity) as DeleteAccountFirstStepFragment
            first.binding.continueButton.performClick()
        }
        main.live(2_000)
        // The second step asks the server to send the code to the member's phone.
        val code = main.backend.lastCode(MainScreenHarness.PHONE)
        scenario.onActivity { activity ->
            val second = main.shownScreen(activity) as DeleteAccountSecondStepFragment
            // Appending a digit gives a code one digit longer than the one sent, so it can never
            // match.
            second.requiredBinding.passwordField.setText(code + "0")
            second.requiredBinding.continueButton.performClick()
        }
        main.live(2_000)
        // A wrong code is refused, and the button takes the right one.
        assertEquals("WRONG_CODE", ShadowToast.getTextOfLatestToast())
        scenario.onActivity { activity ->
            val second = main.shownScreen(activity) as DeleteAccountSecondStepFragment
            // After a refusal the button must be clickable again, or the member could not retry
            // with the right code.
            assertTrue(second.requiredBinding.continueButton.isClickable)
            second.requiredBinding.passwordField.setText(code)
            second.requiredBinding.continueButton.performClick()
        }
        main.live(2_000)
        // Deletion must clear the stored access token and hand the app over to the sign-in
        // activity.
        assertNull(AuthDataStore(main.app).accessToken())
        assertEquals(AuthActivity::class.java.name, shadowOf(main.app).nextStartedActivity?.component?.className)
        // The server no longer knows the member: signing in again fails.
        val auth = main.app.component.authInteractor()
        // Asks for a fresh code for the same phone and signs in with it. With the member gone, the
        // interactor must answer Result.Error rather than open a session.
        val again = runBlocking {
            auth.changePassword(SmsCodeRequest(MainScreenHarness.PHONE))
            auth.signIn(SignInRequest(MainScreenHarness.PHONE, main.backend.lastCode(MainScreenHarness.PHONE)), "")
        }
        assertTrue(again is Result.Error)
    }

    @Test
    fun thePersonalInfoDialogMarksTheNameRequiredAndSavesWhatIsFilledIn() = openProfile(MainScreenHarness.SECOND_PHONE, "Taras") { scenario ->
        // Nothing in the app opens the dialog; it is shown over the main screen, whose injector serves it.
        scenario.onActivity { PersonalInfoDialog().show(it.supportFragmentManager, "personal_info") }
        // show commits the fragment transaction asynchronously, so this live pass is what actually
        // adds the dialog fragment.
        main.live(2_000)
        // Looks the fragment up by the tag passed to show on every call, so each read goes to the
        // dialog as it is currently attached.
        fun dialog(activity: MainActivity) =
            (activity.supportFragmentManager.findFragmentByTag("personal_info") as PersonalInfoDialog).requiredBinding
        scenario.onActivity { activity ->
            assertEquals("Taras Prykladenko", dialog(activity).nameEditText.text.toString())
            // The name is marked as the one field required.
            val label = dialog(activity).nameLabelTextView.text.toString()
            // The label must be the NAME string with the asterisk string appended, in that order.
            assertEquals(activity.getString(R.string.NAME) + activity.getString(R.string.asterisk), label)
            // The three words are expected to be split on save. The first word goes to first_name,
            // the middle to patronymic and the last to family_name, as the assertions below check.
            dialog(activity).nameEditText.setText("Taras Ivanovych Prykladenko")
            dialog(activity).emailEditText.setText("taras@example.com")
            // Tapping the gender field opens a list dialog. Person.choose picks entry 0 from it
            // after a looper pass.
            dialog(activity).genderEditText.performClick()
        }
        main.live(1_000)
        scenario.onActivity { Person.choose(0) }
        main.live(1_000)
        scenario.onActivity { dialog(it).birthDateEditText.performClick() }
        main.live(1_000)
        scenario.onActivity {
            (Person.dialog() as DatePickerDialog).updateDate(1995, 5, 15)
            Person.press(DialogInterface.BUTTON_POSITIVE)
        }
        main.live(1_000)
        scenario.onActivity { activity ->
            assertEquals("1995-06-15", dialog(activity).birthDateEditText.text.toString())
            assertEquals(activity.getString(R.string.MALE), dialog(activity).genderEditText.text.toString())
            dialog(activity).proceedButton.performClick()
        }
        main.live(2_000)
        val saved = main.fetch("consumer/profile/")
        assertEquals("Taras", saved["first_name"].asString)
        assertEquals("Prykladenko", saved["family_name"].asString)
        assertEquals("Ivanovych", saved["patronymic"].asString)
        assertEquals("taras@example.com", saved["email"].asString)
        assertEquals("MALE", saved["gender"].asString)
        assertEquals("1995-06-15", saved["birth_date"].asString)
        // The ?. together with == true treats a fragment that is gone from the manager the same as
        // one that is no longer added.
        scenario.onActivity { assertFalse(it.supportFragmentManager.findFragmentByTag("personal_info")?.isAdded == true) }
    }
}
