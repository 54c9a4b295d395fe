package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The way into the home and content screens: signed in, the launcher opened with the link of
 * shop 2 (which selects that shop), then the Home tab tapped; and what a person reads off them.
 */
class ContentScreens(private val main: MainScreenHarness) {

    /** Opens the main screen on the Home tab with shop 2 selected, signed in as [phone], and runs [test] on it. */
    fun onHome(phone: String = MainScreenHarness.PHONE, test: (ActivityScenario<MainActivity>) -> Unit) {
        main.signIn(phone)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://juicebar.example/shops/2/"))
        ActivityScenario.launch<MainActivity>(main.handOver(link)).use { scenario ->
            main.settle()
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_home).performClick() }
            main.settle()
            test(scenario)
        }
    }

    /** Runs [act] on the activity, then lets the app settle for [millis]. */
    fun act(scenario: ActivityScenario<MainActivity>, millis: Long = 2_000, act: (MainActivity) -> Unit) {
        scenario.onActivity(act)
        main.settle(millis)
    }

    /** The texts on screen: the views' and the Compose screens'. */
    fun texts(activity: MainActivity): List<String> =
        main.visibleTexts(activity.window.decorView) + composeTexts(activity.window.decorView)

    /** The texts of the dialog on top, or none. */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { main.visibleTexts(it.window!!.decorView) } ?: emptyList()

    private fun composeTexts(view: View): List<String> = when (view) {
        // Robolectric draws no frames, and a Compose view lays out a changed tree when drawn: laid out
        // here, as Compose's own test rule does.
        is ViewRootForTest -> view.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Pulls [layout] down: the refresh it starts, as the gesture would. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
