/*
 * Drives MainActivity under Robolectric with the main looper paused, reaching an offer's details
 * screen and checking its text, cover, quantity buttons, link and promotion, the one-time viewing
 * bonus, and the shop's image slider. Every test starts through onOffersTab, which signs in,
 * launches with the chosen shop and taps the offers tab before handing over the scenario.
 * openOffer then waits for the named row, taps it and asserts OfferFragment is shown. Taps go
 * through screens.act and reads through scenario.onActivity. JUnit builds a fresh instance, and so
 * a fresh rule, for each test.
 */
package start

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offer.OfferFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.promotion.PromotionFragment
import ua.com.wl.presentation.screens.shop.ShopFragment

/**
 * An offer's details opened from its row in the offers tab (its image, HTML description, price and
 * promotion, + and -, a link opened outside, the promotion opened), the bonuses for viewing an
 * offer, and the shop's images slid through from the shop opened in the offers tab.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfferDetailsTest {
    @get:Rule
    val main = MainScreenHarness()
    /**
     * ContentScreens wraps the same harness as the rule, so its act calls and the rule's finds and
     * clicks work on one setup. It is declared after main because property initialisers run in
     * order.
     */
    private val screens = ContentScreens(main)

    @Test
    fun anOfferFromTheMenuOrTheCartShowsItsDetailsChangesTheCartOpensItsLinkOutsideAndItsPromotion() {
        onOffersTab { scenario ->
            openOffer(scenario, "Green Detox")
            scenario.onActivity { activity ->
                val texts = screens.texts(activity)
                // Each failure message carries the whole collection of texts, so a missing entry
                // shows what was on screen instead.
                for (shown in listOf("Green Detox", "70.00 ₴", "Pressed cold every morning. Why detox", "Juice Tuesday")) {
                    assertTrue("$shown in $texts", texts.contains(shown))
                }
                // The cover is asked of the image loader with the offer's image.
                val cover = offer(activity).requiredBinding.coverImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
                assertTrue("$cover", "$cover".contains("model=https://img.example/offers/2.jpg"))
            }
            screens.act(scenario) { offer(it).requiredBinding.increaseButton.performClick() }
            scenario.onActivity { assertEquals("1", offer(it).requiredBinding.weightText.text.toString()) }
            // Two taps up and one down must leave 1: the first tap reads 1, the second makes 2 and
            // the minus brings it back to 1, so both directions are checked.
            screens.act(scenario) { offer(it).requiredBinding.increaseButton.performClick() }
            screens.act(scenario) { offer(it).requiredBinding.decreaseButton.performClick() }
            scenario.onActivity { assertEquals("1", offer(it).requiredBinding.weightText.text.toString()) }

            // The first TextView found inside the details list holds the HTML description.
            // single() fails the test if its text carries no link or more than one.
            scenario.onActivity { activity ->
                val text = main.find(offer(activity).requiredBinding.contentRecycler) { it is TextView } as TextView
                (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
                // Robolectric records started intents instead of launching them, and
                // nextStartedActivity takes the next recorded one.
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertEquals("https://green-glass.example/detox", started.dataString)
            }
            screens.act(scenario) { main.click(it.window.decorView, "Juice Tuesday") }
            scenario.onActivity { assertEquals(PromotionFragment::class.java, main.shownScreen(it)?.javaClass) }

            // Back on the menu, the cart's row opens the offer too.
            repeat(2) { screens.act(scenario) { it.onBackPressedDispatcher.onBackPressed() } }
            // With the promotion and the details both popped, the cart card opens the cart, where
            // openOffer waits for the offer's row before tapping it.
            screens.act(scenario) { it.findViewById<View>(R.id.cart_card).performClick() }
            openOffer(scenario, "Green Detox")
            scenario.onActivity { assertTrue(screens.texts(it).contains("Pressed cold every morning. Why detox")) }
        }
    }

    @Test
    fun theBonusesForViewingAnOfferAreGivenWithTheFirstViewOnly() {
        onOffersTab { scenario ->
            val before = balance()
            // Counting the dialogs shown so far lets the check ask for exactly one new dialog,
            // whatever earlier steps showed.
            val dialogs = ShadowDialog.getShownDialogs().size
            openOffer(scenario, "Apple Juice")
            // The collecting dialog was shown and closed, the bonuses given.
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size)
            // The latest dialog is the collecting one counted above, and it must already be closed
            // by the time openOffer returns.
            assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
            // The balance is read with fetch from consumer/profile/ rather than from the screen.
            assertEquals(before + 3, balance())
            screens.act(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            // Seen again: nothing collected, no dialog, no error.
            openOffer(scenario, "Apple Juice")
            // On the second view both values are unchanged: the dialog total stays at the earlier
            // count plus one, and the balance at before plus 3.
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size)
            assertEquals(before + 3, balance())
        }
    }

    @Test
    fun theShopsImagesSlideAndTheShopShowsTheImageLeftOn() {
        onOffersTab(shopId = 2) { scenario ->
            screens.act(scenario) { (main.shownScreen(it) as RubricsFragment).requiredBinding.shopInfo.performClick() }
            // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so that view's first
            // child is the page of image 0, and tapping it opens the slider dialog.
            screens.act(scenario) { images(it).let { pager -> (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick() } }
            scenario.onActivity { activity ->
                assertEquals(R.id.imagesSliderDialog, main.shownTab(activity).navController.currentDestination?.id)
            }
            // Moving the slider to index 1 and then tapping images_layout closes it, and the
            // shop's pager is expected to be left at that same index 1.
            screens.act(scenario) { slider(it).findViewById<ViewPager2>(R.id.view_pager).currentItem = 1 }
            screens.act(scenario) { slider(it).findViewById<View>(R.id.images_layout).performClick() }
            scenario.onActivity { activity ->
                assertEquals(ShopFragment::class.java, main.shownScreen(activity)?.javaClass)
                assertEquals(1, images(activity).currentItem)
            }
        }
    }

    /** Signed in, shop [shopId] chosen, the main screen on the offers tab. */
    private fun onOffersTab(shopId: Int = 1, test: (ActivityScenario<MainActivity>) -> Unit) {
        main.signIn()
        // chooseShop runs inside also, after handOver has built the intent and before the launch,
        // so the shop is set when MainActivity starts.
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop(shopId) }).use { scenario ->
            main.settle()
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_offers).performClick() }
            test(scenario)
        }
    }

    /** Taps the row of [name] (on the menu or in the cart): the offer's details show. */
    private fun openOffer(scenario: ActivityScenario<MainActivity>, name: String) {
        var shown = false
        // settleUntil repeats until the lambda returns true. The flag is set inside onActivity
        // because the view search must run on the activity's thread, and waiting first keeps the
        // click from missing a row not yet shown.
        main.settleUntil { scenario.onActivity { shown = main.find(it.window.decorView) { v -> v is TextView && v.text?.toString() == name } != null }; shown }
        screens.act(scenario) { main.click(it.window.decorView, name) }
        scenario.onActivity { assertEquals(OfferFragment::class.java, main.shownScreen(it)?.javaClass) }
    }

    private fun offer(activity: MainActivity) = main.shownScreen(activity) as OfferFragment

    private fun images(activity: MainActivity) = (main.shownScreen(activity) as ShopFragment).requiredBinding.viewPager

    /**
     * The slider is taken as the last fragment added to the shown tab's child manager, which holds
     * only while nothing else was added after it.
     */
    private fun slider(activity: MainActivity): View =
        main.shownTab(activity).childFragmentManager.fragments.last().requireView()

    private fun balance() = main.fetch("consumer/profile/")["bonuses_balance"].asInt
}
