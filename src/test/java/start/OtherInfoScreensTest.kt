/*
 * Opens the Other tab signed in and drives its Compose menu by visible text, checking the FAQ, the
 * feedback form, about the developer and the privacy link. Every test body runs inside onOtherTab,
 * which signs in, launches, taps the tab and waits with live before handing over the scenario.
 * Compose text is read by composeTexts, which walks the view tree down to each Compose root and
 * collects the merged semantics text, because those texts are not TextViews.
 */
package start

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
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
import ua.com.wl.presentation.screens.about_developer.AboutDeveloperFragment
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.other.OtherFragment

/**
 * The Other tab's information screens: the FAQ opening an answer, feedback sent with the member's
 * name and e-mail filled in and the sent dialog after, about the developer with the app's version,
 * and the terms and privacy link opened in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherInfoScreensTest {
    @get:Rule
    val main = MainScreenHarness()

    private fun onOtherTab(act: (ActivityScenario<MainActivity>) -> Unit) {
        main.signIn()
        ActivityScenario.launch<MainActivity>(main.handOver()).use { scenario ->
            main.live()
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            main.live(2_000)
            act(scenario)
        }
    }

    /**
     * A Compose root answers with the Text of every merged semantics node, each of which may hold
     * several strings. Plain ViewGroups are searched through all their children, so Compose
     * content anywhere in the tree is found. Any other view adds nothing.
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFaqOpensTheAnswerOfTheQuestionTapped() = onOtherTab { scenario ->
        val question = "How do I spend bonuses?"
        val answer = "Ask the cashier to pay part of the order with bonuses when you show your card."
        // The menu entry is matched by the localised FAQ string, not by a view id.
        scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.FAQ)) }
        main.live(2_000)
        scenario.onActivity { activity ->
            val texts = composeTexts(activity.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("How do I collect bonuses?", question, "Can I order ahead?")))
            // The answer must be absent before the tap, so finding it afterwards shows the tap
            // opened it.
            assertFalse(texts.contains(answer))
            main.composeClick(activity.window.decorView, question)
        }
        // Time is moved on, and the harness waits, before the answer is looked for.
        Person.letTimePass(1_000)
        main.live(500)
        scenario.onActivity { assertTrue(composeTexts(it.window.decorView).contains(answer)) }
    }

    @Test
    fun feedbackIsSentWithTheMembersNameAndEmailAndTheSentDialogFollows() = onOtherTab { scenario ->
        scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.FEEDBACK)) }
        main.live(2_000)
        scenario.onActivity { activity ->
            val form = (main.shownScreen(activity) as FeedbackFragment).requiredBinding
            // The name and e-mail come filled in from the signed-in member. Send stays disabled
            // while the message is empty.
            assertEquals("Olena", form.name.text.toString())
            assertEquals("olena@example.com", form.email.text.toString())
            assertFalse("nothing to send yet", form.sendButton.isEnabled)
            form.message.setText("More ginger, please.")
        }
        main.live(1_000)
        // Send is clicked in a separate onActivity, after a wait that follows the typing.
        scenario.onActivity { (main.shownScreen(it) as FeedbackFragment).requiredBinding.sendButton.performClick() }
        main.live(2_000)
        scenario.onActivity { activity ->
            assertTrue(main.shownScreen(activity) is OtherFragment)
            val texts = main.visibleTexts(Person.dialog().window!!.decorView)
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.FEEDBACK_SENT)))
            Person.press(DialogInterface.BUTTON_POSITIVE)
        }
    }

    @Test
    fun aboutTheDeveloperShowsTheVersionAndTheTermsOpenInTheBrowser() = onOtherTab { scenario ->
        scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.ABOUT_DEVELOPER)) }
        main.live(1_500)
        scenario.onActivity { activity ->
            val about = main.shownScreen(activity) as AboutDeveloperFragment
            // The expected version is read from the package info, so the check holds for whatever
            // versionName the build has.
            val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            assertTrue(main.visibleTexts(about.requireView()).contains(activity.getString(R.string.APP_VERSION, version)))
            activity.onBackPressedDispatcher.onBackPressed()
        }
        main.live(1_000)
        scenario.onActivity { main.composeClick(it.window.decorView, it.getString(R.string.PRIVACY_POLICY)) }
        main.live(500)
        // opened may be null, so the checks use safe calls and fail on the mismatch rather than
        // throwing.
        scenario.onActivity { activity ->
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened?.action)
            assertEquals(activity.getString(R.string.const_terms_link), opened?.dataString)
        }
    }
}
