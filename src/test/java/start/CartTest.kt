/*
 * Walks one cart session under Robolectric through MainActivity, with MainScreenHarness for
 * sign-in, shop choice and settling, and ContentScreens for running an action on the activity. The
 * order of steps matters: the offer is added on the offers tab, the cart opens from its card,
 * counts change, checkout opens and is left with back, and only then is the cart cleared. Each
 * check reads views by id from the whole activity, so it relies on the cart holding one item.
 */
package start

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.cart.CartFragment
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The cart from the offers tab: an offer added with + on its rubric page, the cart opened from the
 * menu's cart card, its item's + and -, the order button opening checkout, and a confirmed clear
 * leaving an empty cart that sends the person back to the menu.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartTest {
    @get:Rule
    val main = MainScreenHarness()
    /**
     * Built on the same harness instance, so its helpers see the rule's app and backend.
     */
    private val screens = ContentScreens(main)

    @Test
    fun itemsChangeWithPlusAndMinusTheOrderButtonOpensCheckoutAndAConfirmedClearEmptiesTheCart() {
        main.signIn()
        // chooseShop runs after the hand-over intent is built but before launch, so the activity
        // starts with a shop already chosen.
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.settle()
            screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_offers).performClick() }
            // The first offer of the first rubric.
            screens.act(scenario) { it.findViewById<View>(R.id.inc_text_view).performClick() }
            screens.act(scenario) { it.findViewById<View>(R.id.cart_card).performClick() }
            scenario.onActivity { activity ->
                assertEquals(CartFragment::class.java, main.shownScreen(activity)?.javaClass)
                // The row reads as name, price and count; one tap of + on the menu gives a count
                // of 1.
                assertEquals(listOf("Green Detox", "70.00", "1"), cartRow(activity))
            }
            screens.act(scenario) { it.findViewById<View>(R.id.increase_button).performClick() }
            // Tapping + raises the count from 1 to 2, and tapping - returns it to 1.
            scenario.onActivity { assertEquals("2", cartRow(it)[2]) }
            screens.act(scenario) { it.findViewById<View>(R.id.decrease_button).performClick() }
            scenario.onActivity { assertEquals("1", cartRow(it)[2]) }

            screens.act(scenario) { it.findViewById<View>(R.id.order_button).performClick() }
            scenario.onActivity { assertEquals(OrderingFragment::class.java, main.shownScreen(it)?.javaClass) }
            // Back from checkout returns to the cart, so the toolbar's clear item acts on the cart
            // screen.
            screens.act(scenario) { it.onBackPressedDispatcher.onBackPressed() }

            // Clear asks first; confirmed, the cart is empty and the menu shows again.
            screens.act(scenario) { it.requiredBinding.toolbar.menu.performIdentifierAction(R.id.menu_item_clear, 0) }
            // The dialog's texts are passed as the failure message, so a mismatch shows what the
            // dialog actually said.
            assertTrue(screens.dialogTexts().toString(),
                screens.dialogTexts().contains(main.app.getString(R.string.REMOVE_CART_OFFERS_CONFIRM)))
            // The positive button confirms the clear; the empty cart then sends the person back to
            // the rubrics of the offers graph.
            screens.act(scenario) { Person.press(DialogInterface.BUTTON_POSITIVE) }
            scenario.onActivity { activity ->
                assertEquals(R.id.nav_item_offers, main.shownTab(activity).navController.graph.id)
                assertEquals(R.id.rubricsFragment, main.shownTab(activity).navController.currentDestination?.id)
                // The menu lists the offer again, and a 0 appears among the shown texts.
                assertTrue(screens.texts(activity).containsAll(listOf("Green Detox", "0")))
            }
        }
    }

    /**
     * findViewById returns the first matching view in the activity, so this is the cart's only row
     * just while one item is in it.
     */
    private fun cartRow(activity: MainActivity): List<String> = listOf(
        activity.findViewById<TextView>(R.id.name_text).text.toString(),
        activity.findViewById<TextView>(R.id.price_text).text.toString(),
        activity.findViewById<TextView>(R.id.count_text).text.toString(),
    )
}
