package start

import android.content.DialogInterface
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
import stubs.backend.OrderRoutes
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * The checkout's delivery rules at shop 1 once it delivers (its minimum for delivery is 100 ₴): the
 * order waits for a street and a house number, the intercom, floor and office take only what they
 * may hold, an order under the minimum is refused with its message, and one that reaches it is
 * placed on the server with its address, comment and operator call.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutRulesTest {
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun aDeliveryNeedsItsAddressAndTheMinimumSumAndIsPlacedWithThem() {
        // An apple juice, 50 ₴.
        main.atCheckout(offer = "Apple Juice", setUp = { OrderRoutes.allowDelivery(main.backend, 1) }) { scenario ->
            val form = { activity: MainActivity -> (main.shownScreen(activity) as OrderingFragment).binding!! }
            scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.CHOOSE_DELIVERY_TYPE)) }
            main.settle(1_000)
            assertEquals(listOf("Delivery", "Takeaway", "In place", "Close"), screens.dialogTexts().drop(1))
            screens.act(scenario) { Person.choose(0) }
            scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.CHOOSE_PAYMENT_METHOD)) }
            main.settle(1_000)
            screens.act(scenario) { Person.choose(0) }
            screens.act(scenario) { activity ->
                // Cash chosen, but no address yet: the order can't be sent.
                assertFalse(main.orderButton(activity).isEnabled)
                form(activity).streetEditText.setText("Lypova St")
            }
            screens.act(scenario) { form(it).houseNumberEditText.setText("14") }
            screens.act(scenario) { form(it).blockEditText.setText("12#") }
            screens.act(scenario) { form(it).floorEditText.setText("3a") }
            screens.act(scenario) { form(it).apartmentEditText.setText("5/B") }
            screens.act(scenario) { form(it).commentEditText.setText("Ring twice") }
            // The operator call row: its dialog, and no call chosen instead of the call back.
            screens.act(scenario) { it.findViewById<android.view.View>(R.id.operator_call_layout).performClick() }
            assertEquals(listOf("Call me back", "No call needed", "Close"), screens.dialogTexts().drop(1))
            screens.act(scenario) { Person.choose(1) }
            scenario.onActivity { assertTrue(screens.texts(it).contains("No call needed")) }
            screens.act(scenario) { activity ->
                // The intercom and office keep letters and digits, the floor digits.
                val fields = form(activity)
                assertEquals(listOf("12", "3", "5B"),
                    listOf(fields.blockEditText, fields.floorEditText, fields.apartmentEditText).map { it.text.toString() })
                assertTrue(main.orderButton(activity).isEnabled)
                main.orderButton(activity).performClick()
            }
            assertEquals(listOf("Attention", "The minimum order for delivery is 100.00 ₴", "Close"), screens.dialogTexts())
            assertEquals(0, main.fetch("pre-order/")["items"].asJsonArray.size())

            // A second apple juice in the cart reaches the minimum; the address is kept.
            screens.act(scenario) { Person.press(DialogInterface.BUTTON_POSITIVE) }
            screens.act(scenario) { it.onBackPressedDispatcher.onBackPressed() }
            screens.act(scenario) { it.findViewById<android.view.View>(R.id.increase_button).performClick() }
            screens.act(scenario) { it.findViewById<android.view.View>(R.id.order_button).performClick() }
            screens.act(scenario) { main.orderButton(it).performClick() }
            assertEquals(listOf("Your pre-order has been placed", "Close"), screens.dialogTexts())
            val placed = main.fetch("pre-order/1/")
            val info = placed["info"].asJsonObject
            assertEquals(listOf("DELIVERY", "Lypova St", "14", "12", "3", "5B", "CASH", "NOT_NEED"),
                listOf("delivery_type", "street", "house_number", "intercom", "floor", "office_number", "payment_method", "operator_call")
                    .map { info[it]?.asString })
            assertEquals("Ring twice", placed["comment"].asString)
            // 100 ₴ of juice and the shop's 30 ₴ delivery.
            assertEquals(130.0, placed["total_price"].asDouble, 0.001)
        }
    }

    @Test
    fun anOrderInPlaceIsPlacedWithItsTableAndPersons() {
        main.atCheckout { scenario ->
            val form = { activity: MainActivity -> (main.shownScreen(activity) as OrderingFragment).binding!! }
            // Takeaway stands chosen at this shop; its row opens the choice.
            scenario.onActivity { form(it).deliveryLayout.performClick() }
            main.settle(1_000)
            val inPlace = screens.dialogTexts().drop(1).indexOf("In place")
            screens.act(scenario) { Person.choose(inPlace) }
            scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.CHOOSE_PAYMENT_METHOD)) }
            main.settle(1_000)
            screens.act(scenario) { Person.choose(0) }
            screens.act(scenario) { form(it).tableNumberEditText.setText("7") }
            // One person by default, one more added.
            screens.act(scenario) { form(it).personsIncrementImageView.performClick() }
            screens.act(scenario) { main.orderButton(it).performClick() }
            assertEquals(listOf("Your pre-order has been placed", "Close"), screens.dialogTexts())
            val info = main.fetch("pre-order/1/")["info"].asJsonObject
            assertEquals(listOf("IN_PLACE", "7", "2"),
                listOf("delivery_type", "table_number", "persons_quantity").map { info[it]?.asString })
        }
    }
}
