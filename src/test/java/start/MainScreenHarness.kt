package start

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import authrequests.SignInRequest
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import ua.com.wl.core.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The main screen's tests' host: the stand-in backend on the port of the app's DLP_HOST_URL, an
 * online device, WorkManager on the test thread (as AppStartTest sets them up); the way into
 * MainActivity is the one a person takes: the splash's hand-over after sign-in, or the auth
 * screen's "Continue without registration".
 */
class MainScreenHarness : ExternalResource() {
    private lateinit var host: AppHost
    val backend: StubBackend get() = host.backend
    val app: App get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        host = AppHost()
    }

    override fun after() = host.stop()

    /** Signs in with the SMS code through the app's own AuthInteractor (as the seed's consumer with [phone]). */
    fun signIn(phone: String = PHONE) {
        val auth = app.component.authInteractor()
        runBlocking {
            auth.changePassword(SmsCodeRequest(phone))
            auth.signIn(SignInRequest(phone, backend.lastCode(phone)), "")
        }
    }

    /**
     * The shop the person chose earlier on this device (as on the shop selector): loaded and made
     * current, so the main screen opens without asking for one.
     */
    fun chooseShop(shopId: Int = 1) {
        val configurator = Configurator(app)
        runBlocking {
            app.component.shopsInteractorProvider.get()
                .fetchShop(shopId, configurator.isShopChainSupported, configurator.isPendingShopAllowed)
        }
    }

    /** What the server answers the signed-in consumer at [path]: its "data". */
    fun fetch(path: String) = host.fetch(path)

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun settleUntil(done: () -> Boolean) = host.settleUntil(done)

    /** Launches the launcher with [launch]'s extras and data, runs [act] on it, returns the MainActivity intent it starts. */
    fun handOver(launch: Intent = Intent(), act: (AuthActivity) -> Unit = {}): Intent {
        val intent = Intent(launch).setClass(app, AuthActivity::class.java)
        ActivityScenario.launch<AuthActivity>(intent).use { scenario ->
            settle(4_000)
            scenario.onActivity(act)
            settle(2_000)
            var started: Intent? = null
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, started?.component?.className)
            return started!!
        }
    }

    /** A guest's way in: the auth screen's "Continue without registration". */
    fun guestHandOver(): Intent = handOver { activity ->
        click(activity.window.decorView, "Continue without registration")
    }

    /** Runs the main looper while the app's background work finishes. */
    fun settle(millis: Long = 3_000) = host.settle(millis)

    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown view whose text is [text]. */
    fun click(root: View, text: String) {
        val view = find(root) { it is TextView && it.text?.toString() == text }
            ?: throw AssertionError("no \"$text\" among ${visibleTexts(root)}")
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
    }

    /**
     * Taps the Compose entry under [root] that shows [text] (a part of it when [part]), through its
     * click action, as accessibility services do.
     */
    fun composeClick(root: View, text: String, part: Boolean = false) {
        val nodes = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val node = nodes.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty()
                    .any { if (part) it.text.contains(text) else it.text == text }
        } ?: throw AssertionError("no Compose entry \"$text\" among " +
            nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The shown tab's host: the primary navigation fragment. */
    fun shownTab(activity: MainActivity): NavHostFragment =
        activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment

    /** The screen the shown tab shows. */
    fun shownScreen(activity: MainActivity): Fragment? =
        shownTab(activity).childFragmentManager.primaryNavigationFragment

    companion object {
        const val PHONE = "+380501234567"
        /** The seed's second consumer, with no e-mail, gender or birth date given yet. */
        const val SECOND_PHONE = "+380671112233"
    }
}
