/*
 * Checks the invite-friends screen reached from the Other tab against the stub server's data. A
 * signed-in member opens MainActivity through the launcher's hand-over, taps the Other tab and
 * then the Compose entry whose text contains the invite button's title. The test then checks the
 * referrals list, the invite code and the QR dialog. After that it sends the same scanned phone
 * twice: the first send must succeed and the second must show the error text. Between steps,
 * `main.live` runs the looper so that each click's effects land before the next check.
 */
package start

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import ua.com.wl.presentation.helpers.zxing.CapturePortraitActivity
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.referral.invite.InviteFragment

/**
 * Inviting friends from the Other tab: the friends who joined, the member's invite code as a QR
 * code to show, a friend's phone scanned with the camera and recommended, once only.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InviteTest {
    @get:Rule
    val main = MainScreenHarness()

    @Test
    fun theReferralsShowTheCodeIsSharedAsQrAndAScannedFriendIsInvitedOnce() {
        // Sign-in comes first, since `handOver` asserts that the launcher starts MainActivity.
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.live()
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            main.live(2_000)
            scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.REFERAL_INVITE_BUTTON_TITLE), part = true) }
            main.live(2_000)
            // The code is taken from the server's profile, so the field and the QR code are
            // compared with one value.
            val inviteCode = main.fetch("consumer/profile/")["invite_code"].asString
            // Set once here and reused by the later `onActivity` blocks, including both loop
            // passes.
            lateinit var invite: InviteFragment
            scenario.onActivity { activity ->
                invite = main.shownScreen(activity) as InviteFragment
                val b = invite.requiredBinding
                val texts = main.visibleTexts(b.referralsList).joinToString()
                assertTrue(texts, listOf("Iryna joined", "Petro joined", "Marta made a first order").all { it in texts })
                // Exactly one "Iryna joined" match means that friend's row is not listed twice.
                assertEquals(texts, 1, Regex("Iryna joined").findAll(texts).count())
                assertEquals(inviteCode, b.inviteCode.text.toString())
                // The dialog this opens is read only after the looper has run.
                b.showQrCode.performClick()
            }
            main.live(500)
            scenario.onActivity {
                val qr = Person.dialog().findViewById<android.widget.ImageView>(R.id.qr_code_image)
                assertEquals(inviteCode, Person.scan(qr))
                Person.dialog().dismiss()
            }
            // Both passes send the same phone, so pass 0 expects success and pass 1 expects the
            // server's refusal.
            repeat(2) { time ->
                scenario.onActivity { invite.requiredBinding.scanButton.performClick() }
                main.live(1_200)
                scenario.onActivity { activity ->
                    // The scanner hands back the phone in the friend's QR code.
                    val scan = shadowOf(activity).nextStartedActivityForResult
                    // The capture activity must be the portrait one, and SCAN_FORMATS split on
                    // commas must be exactly one entry, QR_CODE.
                    assertEquals(CapturePortraitActivity::class.java.name, scan.intent.component?.className)
                    assertEquals(listOf("QR_CODE"), scan.intent.getStringExtra("SCAN_FORMATS")?.split(","))
                    // This feeds RESULT_OK back to the pending request, with the phone in
                    // SCAN_RESULT.
                    shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "+380931234567"))
                }
                main.live(500)
                scenario.onActivity {
                    val b = invite.requiredBinding
                    assertEquals("+380931234567", b.phoneInput.text.toString())
                    b.nameInput.setText("Andriy")
                    b.sendButton.performClick()
                }
                main.live(2_000)
                scenario.onActivity { activity ->
                    val b = invite.requiredBinding
                    if (time == 0) {
                        assertEquals(activity.getString(R.string.INVITE_SENT), ShadowToast.getTextOfLatestToast())
                        // An emptied phone field shows the form was reset after a successful send.
                        assertEquals("", b.phoneInput.text.toString())
                        assertTrue(!b.errorText.isShown)
                    } else {
                        // The server already has this friend invited.
                        assertTrue(b.errorText.isShown)
                    }
                }
            }
        }
    }
}
