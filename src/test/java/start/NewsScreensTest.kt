package start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import state.LoadingState
import ua.com.wl.presentation.screens.article.ArticleFragment
import ua.com.wl.presentation.screens.news.NewsFeedFragment

/** News from Home: a news row opening its article (its text shown), whose bonuses are collected once; the feed of the city the person chose. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsScreensTest {
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun aHomeNewsRowOpensItsArticleWhoseBonusesAreCollectedOnce() {
        screens.onHome { scenario ->
            screens.act(scenario, 3_000) { it.findViewById<RecyclerView>(R.id.news_recycler).getChildAt(0).performClick() }
            scenario.onActivity { activity ->
                assertEquals(ArticleFragment::class.java, main.shownScreen(activity)?.javaClass)
                val texts = screens.texts(activity)
                // Its title, date and plain-text body.
                assertTrue("$texts", texts.containsAll(listOf("Summer menu is here", activity.getString(R.string.ARTICLE_DATE, "01.06.2026"),
                    "Five new juices in every Green Glass.")))
                main.composeClick(activity.window.decorView, activity.getString(R.string.GET_BONUSES))
            }
            main.settle(3_000)
            scenario.onActivity { activity ->
                assertEquals(350, main.fetch("consumer/profile/")["bonuses_balance"].asInt)
                // Collected: the article no longer offers them.
                assertFalse(screens.texts(activity).contains(activity.getString(R.string.GET_BONUSES)))
            }
        }
    }

    @Test
    fun theFeedIsTheChosenCitys() {
        screens.onHome { scenario ->
            // The feed is the chosen city's: the person picks theirs on the Other tab first.
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_other).performClick() }
            screens.act(scenario) { main.composeClick(it.window.decorView, it.getString(R.string.CITY)) }
            // The first city of the selector's list, Verbivka.
            screens.act(scenario) { main.shownScreen(it)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick() }
            val shops = main.app.component.shopsInteractorProvider.get()
            assertEquals("Verbivka", kotlinx.coroutines.runBlocking { shops.getCurrentCity().getOrNull()?.name })
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_home).performClick() }
            screens.act(scenario, 3_000) { it.findViewById<View>(R.id.news_feed_text).performClick() }
            scenario.onActivity { activity ->
                val feed = main.shownScreen(activity) as NewsFeedFragment
                // Loaded and not empty: the city's news (its own, its shops' and everyone's) came.
                val state = feed.viewModel?.state?.value
                assertTrue("$state", state is LoadingState.Loaded && !state.isEmpty)
            }
            // And on screen: the feed's first title.
            main.liveUntil { var shown = false; scenario.onActivity { shown = screens.texts(it).contains("Summer menu is here") }; shown }
            scenario.onActivity { activity -> assertTrue("${screens.texts(activity)}", screens.texts(activity).contains("Summer menu is here")) }
        }
    }
}
