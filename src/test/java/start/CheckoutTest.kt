package start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import java.time.LocalDate
import androidx.test.core.app.ActivityScenario
import io.uployal.juicebar.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.web_view.WayForPayWebView

/**
 * Checkout from the cart at shop 1 (takeaway or in place, open all day here): the shop and its
 * takeaway readiness shown, cash chosen among the ways takeaway is paid, the pre-order placed on
 * the server, the created dialog, and the home tab after it with the cart emptied.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutTest {
    @get:Rule
    val main = MainScreenHarness()
    private val screens = ContentScreens(main)

    @Test
    fun aTakeawayPaidInCashIsPlacedOnTheServerAndTheCreatedDialogLeadsHome() {
        main.atCheckout { scenario ->
            scenario.onActivity { activity ->
                assertEquals(OrderingFragment::class.java, main.shownScreen(activity)?.javaClass)
                val texts = screens.texts(activity)
                for (shown in listOf("Green Glass on Lypova", "Takeaway", "10 min", "70.00 ₴")) {
                    assertTrue("$shown in $texts", texts.contains(shown))
                }
                main.click(activity.window.decorView, activity.getString(R.string.CHOOSE_PAYMENT_METHOD))
            }
            main.settle(1_000)
            // Takeaway at this shop is paid in cash only.
            assertEquals(listOf("Cash", "Close"), screens.dialogTexts().drop(1))
            screens.act(scenario) { Person.choose(0) }
            screens.act(scenario) { activity ->
                assertTrue(screens.texts(activity).contains("Cash"))
                main.orderButton(activity).performClick()
            }
            assertEquals(listOf("Your pre-order has been placed", "Close"), screens.dialogTexts())
            val placed = main.fetch("pre-order/")["items"].asJsonArray
            assertEquals(1, placed.size())
            assertEquals(1, placed[0].asJsonObject["shop"].asInt)

            // The placed pre-order's cart is dropped while the dialog shows.
            main.settleUntil { cartRows() == 0L }
            assertEquals(0L, cartRows())
            screens.act(scenario) { Person.press(DialogInterface.BUTTON_POSITIVE) }
            scenario.onActivity { activity ->
                assertEquals(R.id.nav_item_home, main.shownTab(activity).navController.graph.id)
            }
            // The cart was emptied with the placed order: no cart button on the home screen.
            var cartShown = true
            main.settleUntil { scenario.onActivity { cartShown = it.requiredBinding.cartView.isShown }; !cartShown }
            assertEquals(false, cartShown)
        }
    }

    @Test
    fun anOrderForATimeTheShopTakesNoPreOrdersGetsTheScheduleAlertAndIsNotPlaced() {
        main.atCheckout("23:59:00", "00:00:00") { scenario ->
            scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.CHOOSE_PAYMENT_METHOD)) }
            main.settle(1_000)
            screens.act(scenario) { Person.choose(0) }
            screens.act(scenario) { main.orderButton(it).performClick() }
            scenario.onActivity { activity ->
                val texts = screens.dialogTexts()
                assertEquals(activity.getString(R.string.ORDER_NOT_AVAILABLE_AT_TIME), texts.first())
                assertEquals(activity.getString(R.string.CLOSE), texts.last())
            }
            assertEquals(0, main.fetch("pre-order/")["items"].asJsonArray.size())
        }
    }

    @Test
    fun anOnlinePaymentOpensThePaymentPageAndItsResultShowsTheCreatedDialog() {
        main.atCheckout(setUp = { main.backend.allowOnlineTakeaway(1) }) { scenario ->
            scenario.onActivity { main.click(it.window.decorView, it.getString(R.string.CHOOSE_PAYMENT_METHOD)) }
            main.settle(1_000)
            assertEquals(listOf("Cash", "Online", "Close"), screens.dialogTexts().drop(1))
            screens.act(scenario) { Person.choose(1) }
            screens.act(scenario) { main.orderButton(it).performClick() }
            scenario.onActivity { activity ->
                val started = Shadows.shadowOf(activity).nextStartedActivityForResult
                assertEquals(WayForPayWebView::class.java.name, started.intent.component?.className)
                assertEquals("stub://pay/P-00001", JSONObject(started.intent.getStringExtra("payload")!!).getString("payment_url"))
                // The stand-in page answers unpaid; the test gives the page's result path the payment.
                Shadows.shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("id", 1))
            }
            main.settle(1_000)
            assertEquals(listOf("Your pre-order has been placed", "Close"), screens.dialogTexts())
        }
    }

    @Test
    fun aPreOrderAtAChosenDateAndTimeIsShownAndPlacedForIt() {
        main.atCheckout { scenario ->
            settleForm(scenario)
            screens.act(scenario) { it.findViewById<View>(R.id.datetime_radio_button).performClick() }
            // The sheet offers today, tomorrow and the day after; tomorrow at 12:30 is picked.
            val sheet = Person.dialog()
            sheet.findViewById<NumberPicker>(R.id.date_picker).let { pick(it, 1) }
            sheet.findViewById<TimePicker>(R.id.time_picker).apply { hour = 12; minute = 30 }
            screens.act(scenario) { sheet.findViewById<View>(R.id.confirm_button).performClick() }
            val tomorrow = LocalDate.now().plusDays(1).toString()
            scenario.onActivity { activity ->
                assertTrue(screens.texts(activity).toString(), screens.texts(activity).contains("$tomorrow 12:30"))
                main.click(activity.window.decorView, activity.getString(R.string.CHOOSE_PAYMENT_METHOD))
            }
            main.settle(1_000)
            screens.act(scenario) { Person.choose(0) }
            screens.act(scenario) { main.orderButton(it).performClick() }
            assertEquals(listOf("Your pre-order has been placed", "Close"), screens.dialogTexts())
            val placed = main.fetch("pre-order/1/")
            assertEquals(tomorrow, placed["readiness_date"].asString)
            assertEquals("12:30:00", placed["readiness_time"].asString)
        }
    }

    @Test
    fun aChosenTimeTheShopTakesNoPreOrdersAtGetsTheScheduleAlert() {
        main.atCheckout("23:59:00", "00:00:00") { scenario ->
            screens.act(scenario) { it.findViewById<View>(R.id.datetime_radio_button).performClick() }
            val sheet = Person.dialog()
            screens.act(scenario) { sheet.findViewById<View>(R.id.confirm_button).performClick() }
            scenario.onActivity { activity ->
                assertEquals(activity.getString(R.string.ORDER_NOT_AVAILABLE_AT_TIME), screens.dialogTexts().first())
            }
        }
    }

    /**
     * Lets the form's first choices (the shop's delivery type and its fastest time, which the form
     * sets in turns as it opens) settle: the stored choices unchanged for two seconds.
     */
    @Test
    fun anOrderLinksCheckoutAsksToDropTheCartAndConfirmDropsIt() {
        main.signIn()
        main.backend.setPreOrderHours(1, "00:00:00", "23:59:00")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://juicebar.example/shops/1/?comment=Table%205"))
        ActivityScenario.launch<MainActivity>(main.handOver(link)).use { scenario ->
            main.settle()
            main.toCheckout(scenario)
            assertTrue(screens.dialogTexts().toString(),
                screens.dialogTexts().contains(main.app.getString(R.string.REMOVE_CART_INFO_CONFIRM)))
            screens.act(scenario) { Person.press(DialogInterface.BUTTON_POSITIVE) }
            main.settleUntil { cartRows() == 0L }
            assertEquals(0L, cartRows())
        }
    }

    private fun settleForm(scenario: ActivityScenario<MainActivity>) {
        var last: Any? = null
        var since = System.currentTimeMillis()
        main.settleUntil {
            var stored: Any? = null
            scenario.onActivity { stored = (main.shownScreen(it) as OrderingFragment).viewModel?.shopSource?.value?.preOrderParams }
            if (stored != last) { last = stored; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 2_000
        }
    }

    /** Turns [picker] to [index] as a person's scroll does, its listener told. */
    private fun pick(picker: NumberPicker, index: Int) {
        val old = picker.value
        picker.value = index
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
        (listener.get(picker) as NumberPicker.OnValueChangeListener).onValueChange(picker, old, index)
    }

    private fun cartRows(): Long = SQLiteDatabase.openDatabase(
        main.app.getDatabasePath("uployal.db").path, null, SQLiteDatabase.OPEN_READONLY
    ).use { DatabaseUtils.queryNumEntries(it, "cart") }
}

/** The checkout's order button. */
internal fun MainScreenHarness.orderButton(activity: MainActivity): Button =
    find(activity.window.decorView) { it is Button && it.text == activity.getString(R.string.ORDER) } as Button

/**
 * A signed-in member at shop 1's checkout ([toCheckout] with [offer]), the shop taking pre-orders
 * from [from] to [until] and [setUp] done on the server first; [steps] run there.
 */
internal fun MainScreenHarness.atCheckout(
    from: String = "00:00:00", until: String = "23:59:00", offer: String? = null, setUp: () -> Unit = {},
    steps: (ActivityScenario<MainActivity>) -> Unit,
) {
    signIn()
    backend.setPreOrderHours(1, from, until)
    setUp()
    ActivityScenario.launch<MainActivity>(handOver().also { chooseShop() }).use { scenario ->
        settle()
        toCheckout(scenario, offer)
        steps(scenario)
    }
}

/**
 * The offer named [offer] (or the first of the menu) put in the cart with + on its rubric page of
 * the offers tab, then the cart's order button: the checkout.
 */
internal fun MainScreenHarness.toCheckout(scenario: ActivityScenario<MainActivity>, offer: String? = null) {
    val screens = ContentScreens(this)
    screens.act(scenario) { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_offers).performClick() }
    screens.act(scenario) { activity ->
        val row = offer?.let { name ->
            val title = find(activity.window.decorView) { it is TextView && it.text.toString() == name }!!
            generateSequence(title) { it.parent as? View }.first { it.findViewById<View>(R.id.inc_text_view) != null }
        } ?: activity.window.decorView
        row.findViewById<View>(R.id.inc_text_view).performClick()
    }
    screens.act(scenario) { it.findViewById<View>(R.id.cart_card).performClick() }
    screens.act(scenario) { it.findViewById<View>(R.id.order_button).performClick() }
}
