/*
 * Drives the ranks screen reached through a "rank reached" push. A signed-in member launches the
 * main screen with that push type, and the test takes the shown RanksFragment. It swipes the
 * fragment's card pager forward once and back twice with fake drags. After each swipe, time passes
 * and the main thread runs. Then the body pager's laid-out page is read through Page to check its
 * cashback text, the locked marker and whether the next-rank cashback shows.
 */
package start

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.ranks.RanksFragment

/**
 * The ranks, opened by the "rank reached" push: they open on the member's current rank and are
 * swiped through, the one reached before completed, the next one locked with what it would give.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RanksTest {
    @get:Rule
    val main = MainScreenHarness()

    /** The shown page of the ranks' body: its bonuses line, cashback and next-rank cashback. */
    private class Page(view: View) {
        val bonuses: TextView = view.findViewById(R.id.rank_bonuses_value)
        val cashback: TextView = view.findViewById(R.id.rank_cashback_value)
        val nextCashback: TextView = view.findViewById(R.id.next_rank_cashback_value)
        // A rank counts as locked when the bonuses line has a drawable in its right-hand slot,
        // index 2 of left, top, right and bottom. An empty slot there means the rank is reached or
        // current.
        val locked: Boolean get() = bonuses.compoundDrawables[2] != null
    }

    private fun page(pager: ViewPager2): Page {
        // ViewPager2 holds its pages in an internal RecyclerView, its first child. The holder for
        // the current item exists only once that page is laid out; otherwise the !! fails.
        val list = pager.getChildAt(0) as RecyclerView
        return Page(list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView)
    }

    /** A person's swipe to the next (or, with [back], the previous) rank. */
    private fun swipe(pager: ViewPager2, back: Boolean = false) {
        pager.beginFakeDrag()
        // Within one fake drag, negative offsets move toward the next page and positive ones
        // toward the previous page in a left-to-right horizontal pager. The 60% width passes the
        // halfway point, so on release the pager settles on the neighbouring page.
        pager.fakeDragBy((if (back) 1 else -1) * pager.width * 0.6f)
        pager.endFakeDrag()
    }

    @Test
    fun theRanksOpenOnTheCurrentOneAndSwipeToTheCompletedAndTheLockedOnes() {
        main.signIn()
        val push = Intent().putExtra("show_push_type", "rank_reached")
        // The push type rides as an extra through the hand-over. The shop is chosen before launch,
        // so the main screen opens straight on the ranks in the Other tab.
        ActivityScenario.launch<MainActivity>(main.handOver(push).also { main.chooseShop() }).use { scenario ->
            main.live()
            // Taken in the first block so that every later block checks the same fragment instance
            // after each swipe.
            lateinit var ranks: RanksFragment
            scenario.onActivity { activity ->
                assertEquals(R.id.nav_item_other, activity.requiredBinding.navigationView.selectedItemId)
                ranks = main.shownScreen(activity) as RanksFragment
                val b = ranks.requiredBinding
                // 340 bonuses: Sprout (0) reached, Orchard (200) current, Harvest (1000) next.
                assertEquals(1, b.ranksPager.currentItem)
                val current = page(b.rankBodyPager)
                assertEquals("5%", current.cashback.text.toString())
                assertTrue(!current.locked && current.nextCashback.visibility == View.GONE)
                assertTrue(b.criteriaTitle.isShown)
                swipe(b.ranksPager)
            }
            // The swipe's settling runs on the paused looper as time goes by. So time is let pass
            // and the main thread run before the pager's item is read.
            Person.letTimePass(1_000)
            main.live(500)
            scenario.onActivity {
                val b = ranks.requiredBinding
                assertEquals(2, b.ranksPager.currentItem)
                assertEquals("the body turns with the card", 2, b.rankBodyPager.currentItem)
                val next = page(b.rankBodyPager)
                assertTrue("the next rank is locked", next.locked)
                assertEquals(View.VISIBLE, next.nextCashback.visibility)
                swipe(b.ranksPager, back = true)
            }
            Person.letTimePass(1_000)
            main.live(500)
            // The second swipe back, from the current rank at index 1, lands on index 0, the rank
            // reached before.
            scenario.onActivity { swipe(ranks.requiredBinding.ranksPager, back = true) }
            Person.letTimePass(1_000)
            main.live(500)
            scenario.onActivity {
                val b = ranks.requiredBinding
                assertEquals(0, b.rankBodyPager.currentItem)
                val completed = page(b.rankBodyPager)
                assertEquals("3%", completed.cashback.text.toString())
                assertTrue("a completed rank is not locked", !completed.locked)
                assertEquals(View.GONE, completed.nextCashback.visibility)
            }
        }
    }
}
