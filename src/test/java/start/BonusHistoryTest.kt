/*
 * Opens MainActivity from a bonuses push for the second seeded consumer and checks the transaction
 * history. The list shows a header row for each day between the operation rows, and operations
 * open their own screens. MainScreenHarness, used as a JUnit rule, supplies the sign-in, the
 * hand-over intent, the looper pumping in live and the lookup of the shown fragment.
 * findViewHolderForAdapterPosition is null for a row that is not laid out, so the test relies on
 * rows 0, 1 and 3 being on screen at the w411dp-h891dp size.
 */
package start

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.ranks.RanksFragment
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragment

/**
 * The bonus history, opened by a bonuses push: the operations under a header for each day; a
 * donation opens its social project, a rank reward the ranks.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BonusHistoryTest {
    @get:Rule
    val main = MainScreenHarness()

    /**
     * The list of the fragment the harness reports as shown. The cast fails the test if the
     * history is not on screen.
     */
    private fun rows(activity: MainActivity): RecyclerView =
        (main.shownScreen(activity) as TransactionsHistoryFragment).requiredBinding.recyclerView

    @Test
    fun theHistoryIsGroupedByDayAndADonationOrRankRewardOpensItsScreen() {
        main.signIn(MainScreenHarness.SECOND_PHONE)
        // The show_push_type extra routes the launch to the history, under the Other tab that is
        // expected to be selected.
        val push = Intent().putExtra("show_push_type", "bonuses_reward")
        ActivityScenario.launch<MainActivity>(main.handOver(push)).use { scenario ->
            main.live()
            scenario.onActivity { activity ->
                assertEquals(R.id.nav_item_other, activity.requiredBinding.navigationView.selectedItemId)
                val rows = rows(activity)
                // 22 April: the donation; 20 April: the rank reward and the welcome bonus.
                val kinds = (0 until rows.adapter!!.itemCount).map { rows.adapter!!.getItemViewType(it) }
                assertEquals(5, kinds.size)
                // kinds[0] is the header type, found at positions 0 and 2. Positions 1, 3 and 4
                // share the other type, so one operation sits under the first day and two under
                // the second.
                assertEquals(listOf(kinds[0], kinds[0]), listOf(kinds[2], kinds[0]))
                assertTrue(kinds[1] != kinds[0] && kinds[3] == kinds[1] && kinds[4] == kinds[1])
                // The first header's text is expected to contain its day number.
                assertTrue(main.visibleTexts(rows.findViewHolderForAdapterPosition(0)!!.itemView).joinToString().contains("22"))
                // Row 1, the donation, opens its social project. Pressing back then returns to the
                // list.
                rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            }
            main.live(2_000)
            scenario.onActivity { activity ->
                assertTrue(main.shownScreen(activity) is SocialProjectDetailFragment)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            main.live(1_500)
            // Row 3, the rank reward, opens the ranks with current_rank 1 and the pager on its
            // first page.
            scenario.onActivity { rows(it).findViewHolderForAdapterPosition(3)!!.itemView.performClick() }
            main.live(2_000)
            scenario.onActivity { activity ->
                val ranks = main.shownScreen(activity) as RanksFragment
                assertEquals(1, ranks.requireArguments().getInt("current_rank"))
                assertEquals(0, ranks.requiredBinding.ranksPager.currentItem)
            }
        }
    }
}
