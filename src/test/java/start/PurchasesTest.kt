/*
 * Covers the Purchases tab against the stub server. openPurchases signs in unless a token is
 * already stored, picks a current shop, launches MainActivity and taps the tab; each test then
 * works in its callback. Data the screens need is often created first through the app's own
 * interactors inside runBlocking, so the screens show what the server holds. Results are checked
 * on screen, through Robolectric's records of started activities and toasts, and for ratings by a
 * direct HTTP read of the server.
 */
package start

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.uployal.juicebar.R
import java.net.HttpURLConnection
import java.net.URL
import authrequests.SignUpRequest
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import orderraterequest.OrderRateRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import app.databinding.PreOrderDetailBinding
import org.json.JSONObject
import stubs.backend.OrderRoutes
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderParams
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderReceiptItem
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offer.OfferFragment
import ua.com.wl.presentation.screens.order.OrderFragment
import ua.com.wl.presentation.screens.order.rate.OrderRateFragment
import ua.com.wl.presentation.screens.pre_order.PreOrderFragment
import ua.com.wl.presentation.screens.promotion.PromotionFragment
import ua.com.wl.presentation.screens.purchases.PurchasesFragment
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragment
import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersFragment
import ua.com.wl.presentation.screens.web_view.WayForPayWebView
import ua.com.wl.presentation.views.custom.RatingView

/**
 * The Purchases tab: the member's orders and pre-orders, each opening its detail; an order rated,
 * after its detail was seen, with a choice and a comment (refused without a choice); a guest's tab with no orders and the
 * sign-in entry.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchasesTest {
    @get:Rule
    val main = MainScreenHarness()

    /** Signs in, opens the main screen with a current shop, taps the Purchases tab and runs [act]. */
    private fun openPurchases(act: (ActivityScenario<MainActivity>) -> Unit) {
        // Signs in the default member only when no token is stored, so a member signed in earlier
        // in the same test stays the one the tab shows.
        if (AuthDataStore(main.app).accessToken() == null) main.signIn()
        // chooseShop runs after the handover intent is built and before the launch, so the main
        // screen starts with a current shop.
        ActivityScenario.launch<MainActivity>(main.handOver().also { main.chooseShop() }).use { scenario ->
            main.live()
            scenario.onActivity { it.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_purchases).performClick() }
            main.live(2_000)
            act(scenario)
        }
    }

    /** The Purchases tab's page of type [T]. */
    private inline fun <reified T : Fragment> page(activity: MainActivity): T =
        (main.shownScreen(activity) as PurchasesFragment).childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Reads a view holder the list has already bound. The !! fails the test when that position is
     * not laid out.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** The rating the server holds for order [orderId] (a bare body, as the rating API answers). */
    private fun rating(orderId: Int): JsonObject {
        // Goes straight to the stub server over HTTP rather than through the app, so it shows what
        // was stored, whatever the screen displays.
        val connection = URL(main.backend.baseUrl() + "api/mobile/v1/consumer/order-rates/$orderId/").openConnection() as HttpURLConnection
        // The server is sent the stored token in the JWT scheme, as the app's own requests are.
        connection.setRequestProperty("Authorization", "JWT " + AuthDataStore(main.app).accessToken())
        return connection.inputStream.reader().use { JsonParser.parseReader(it) }.asJsonObject
    }

    @Test
    fun ordersAndPreOrdersAreListedAndEachOpensItsDetail() {
        // The member signs in ahead of openPurchases so the pre-order can be placed first.
        // openPurchases then finds the token and does not sign in again.
        main.signIn()
        // A pre-order the member placed earlier at checkout.
        val placed = runBlocking {
            // Places a pre-order with one receipt line, offer 2 twice, and a note. getOrNull()!!
            // fails the test at once if the server refuses it.
            main.app.component.ordersInteractorProvider.get().placePreOrder(
                PreOrderRequest(1, "2026-06-01", "12:30", false, null, "no ice", null, listOf(PreOrderReceiptItem(2, 2)))
            ).getOrNull()!!
        }
        openPurchases { scenario ->
            scenario.onActivity { activity ->
                val orders = page<OrdersFragment>(activity).requiredBinding
                // A list that has orders must hide the empty stub with its order button.
                assertFalse("no empty stub over the orders", orders.orderButton.root.isShown)
                // The seed's two orders, the latest first; the second is Lypova's, its till number and sum paid.
                assertEquals(2, orders.recyclerViewOrders.adapter!!.itemCount)
                // Row 1 is the second row. Its visible texts must hold the order number and the
                // sum paid.
                val row = main.visibleTexts(orders.recyclerViewOrders.row(1))
                assertTrue(row.toString(), row.containsAll(listOf("Order #1042", "- 130.0 ₴")))
                orders.recyclerViewOrders.row(1).performClick()
            }
            main.live(1_500)
            scenario.onActivity { activity ->
                val texts = main.visibleTexts((main.shownScreen(activity) as OrderFragment).requireView())
                // The order detail must show the shop's name and address from the server's order.
                assertTrue(texts.toString(), texts.containsAll(listOf("Green Glass on Lypova", "12 Lypova St")))
                activity.onBackPressedDispatcher.onBackPressed()
            }
            main.live(1_500)
            scenario.onActivity { activity ->
                main.shownScreen(activity)!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            }
            main.live(2_000)
            scenario.onActivity { activity ->
                val list = page<PreOrdersFragment>(activity).requiredBinding.rvPreOrders
                // Only the pre-order placed above is listed, matched by the number the server gave
                // it.
                assertEquals(1, list.adapter!!.itemCount)
                assertTrue(main.visibleTexts(list.row(0)).toString(), main.visibleTexts(list.row(0)).contains(placed.number))
                list.row(0).performClick()
            }
            main.live(2_000)
            scenario.onActivity { activity ->
                val detail = main.shownScreen(activity) as PreOrderFragment
                // The detail is checked by id through its view model, which proves it is the
                // placed pre-order and not another.
                assertEquals(placed.id, detail.viewModel!!.preOrder.value!!.id)
                // The receipt's one line: offer 2 (in a promotion), twice, by its name and price.
                assertEquals(1, detail.requiredBinding.productsList.adapter!!.itemCount)
                assertTrue(detail.requiredBinding.productsList.isShown)
                // getChildAt(0) reads the first laid-out row, which with one item is the only
                // line.
                assertEquals(listOf("Green Detox", "× 2, 72.50 ₴"), main.visibleTexts(detail.requiredBinding.productsList.getChildAt(0)))
            }
            // Its line opens the offer, and the offer its promotion, in this tab.
            scenario.onActivity { (main.shownScreen(it) as PreOrderFragment).requiredBinding.productsList.getChildAt(0).performClick() }
            main.live(2_000)
            // The offer screen must open from the line. Its promotion is then opened by tapping
            // the promotion's name.
            scenario.onActivity { assertEquals(OfferFragment::class.java, main.shownScreen(it)?.javaClass); main.click(it.window.decorView, "Juice Tuesday") }
            main.live(2_000)
            scenario.onActivity { assertEquals(PromotionFragment::class.java, main.shownScreen(it)?.javaClass) }
        }
    }

    @Test
    fun aPreOrderAwaitingItsOnlinePaymentOpensThePaymentPageFromItsDetail() {
        main.signIn()
        // A delivery of two Apple Juices (100.00 ₴, the least a delivery takes), which costs 30.00 ₴ more.
        OrderRoutes.allowDelivery(main.backend, 1)
        val online = PreOrderParams(PreOrderParams.DeliveryType.DELIVERY, "Lypova St", "12", null, null, null, null, null, null,
            PreOrderParams.PaymentMethod.ONLINE, null, PreOrderParams.OperatorCallback.WAITING)
        // The result is not kept. The server list read below is what proves the pre-order was
        // stored.
        runBlocking {
            main.app.component.ordersInteractorProvider.get()
                .placePreOrder(PreOrderRequest(1, "2026-06-01", "12:30", false, null, null, online, listOf(PreOrderReceiptItem(5, 2))))
        }
        // The server lists the pre-order with its payment link while it is unpaid.
        assertEquals("stub://pay/P-00001", main.fetch("pre-order/")["items"].asJsonArray[0].asJsonObject["payment_url"].asString)
        openPurchases { scenario ->
            scenario.onActivity { activity ->
                main.shownScreen(activity)!!.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            }
            main.live(2_000)
            scenario.onActivity { activity -> page<PreOrdersFragment>(activity).requiredBinding.rvPreOrders.row(0).performClick() }
            main.live(2_000)
            scenario.onActivity { activity ->
                val detail = (main.shownScreen(activity) as PreOrderFragment).requiredBinding as PreOrderDetailBinding
                assertTrue(detail.deliveryPriceContainer.isShown)
                assertEquals("30.00 ₴", detail.deliveryPriceText.text.toString())
                // For an unpaid online pre-order, the cancel button carries the pay action, which
                // is tapped next.
                val pay = detail.cancelButton
                assertTrue(pay.isShown)
                pay.performClick()
            }
            main.live(1_000)
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivityForResult.intent
                assertEquals(WayForPayWebView::class.java.name, started.component?.className)
                // The payload extra is a JSON string. Its payment_url must be the link the server
                // listed.
                assertEquals("stub://pay/P-00001", JSONObject(started.getStringExtra("payload")!!).getString("payment_url"))
            }
        }
    }

    @Test
    fun anOrderIsRatedWithAChoiceAndACommentAfterBeingRefusedWithout() = openPurchases { scenario ->
        // The latest order, Station's, is not rated yet. Its detail is seen first; back on the list,
        // its row's rating opens the rating sheet, which loads the same order again.
        scenario.onActivity { activity -> page<OrdersFragment>(activity).requiredBinding.recyclerViewOrders.row(0).performClick() }
        // The detail opens first. This is the same order the rating sheet loads again later.
        main.live(1_500)
        scenario.onActivity { activity ->
            assertEquals(OrderFragment::class.java, main.shownScreen(activity)?.javaClass)
            activity.onBackPressedDispatcher.onBackPressed()
        }
        main.live(1_500)
        scenario.onActivity { activity ->
            val row = page<OrdersFragment>(activity).requiredBinding.recyclerViewOrders.row(0)
            // The rating control is found in the row by its type. Tapping it opens the sheet.
            main.find(row) { it is RatingView }!!.performClick()
        }
        main.live(1_500)
        // Looks among the shown tab's child fragments. singleOrNull returns null once the sheet is
        // dismissed, which the last screen check relies on.
        val sheet = { activity: MainActivity ->
            main.shownTab(activity).childFragmentManager.fragments.filterIsInstance<OrderRateFragment>().singleOrNull()
        }
        // Its header: the order's till number, sum and bonuses.
        scenario.onActivity { activity ->
            val header = main.visibleTexts(sheet(activity)!!.binding!!.root)
            assertTrue(header.toString(), header.containsAll(listOf("Order #1107", "- 65.0 ₴", "+ 7 bonuses")))
        }
        // Submitting before any choice is made must be refused.
        scenario.onActivity { activity -> sheet(activity)!!.binding!!.submitButton.performClick() }
        main.live(1_500)
        scenario.onActivity { activity ->
            // Without a choice the server refuses: the error shows and the sheet stays.
            assertNotNull(ShadowToast.getTextOfLatestToast())
            // The toast must not be the no-connection text, so the refusal came as the server's
            // answer and not from a failed request.
            assertNotEquals(activity.getString(R.string.NO_CONNECTION_DESCRIPTION), ShadowToast.getTextOfLatestToast())
            assertTrue(sheet(activity)!!.isAdded)
            val form = sheet(activity)!!.binding!!
            // Child 2 is the third star, counted from zero, and is saved as value 3, as checked
            // below.
            form.ratingView.getChildAt(2).performClick()
            form.commentEditText.setText("Quick and friendly")
        }
        main.live(2_500)
        scenario.onActivity { activity -> sheet(activity)!!.binding!!.submitButton.performClick() }
        main.live(2_000)
        // After an accepted submit, the sheet is gone from the tab.
        scenario.onActivity { activity -> assertEquals(null, sheet(activity)) }
        // Order 102 is the one rated on screen. Its stored value and comment are read straight
        // from the server.
        val rate = rating(102)
        assertEquals(3, rate["value"].asInt)
        assertEquals("Quick and friendly", rate["comment"].asString)
        // The second member's one order can be rated as well.
        main.signIn(MainScreenHarness.SECOND_PHONE)
        // Rates order 103 for the second member through the interactor, with value 4 and no
        // comment, then reads the rating back.
        runBlocking { main.app.component.ordersInteractorProvider.get().updatePreOrder(103, OrderRateRequest(4, null)) }
        assertEquals(4, rating(103)["value"].asInt)
    }

    @Test
    fun aMemberWithNoOrdersIsNotOfferedTheGuestsSignIn() {
        val auth = main.app.component.authInteractor()
        // changePassword asks the server to send a code to the new phone. lastCode then reads that
        // code for the sign-up.
        runBlocking {
            auth.changePassword(SmsCodeRequest(NEW_PHONE))
            auth.signUp(SignUpRequest(1, null, NEW_PHONE, main.backend.lastCode(NEW_PHONE), null), "")
        }
        // openPurchases signs in the default member only when no token is stored. The checks
        // expect the newly signed-up member to be the one shown.
        openPurchases { scenario ->
            scenario.onActivity { activity ->
                val orders = page<OrdersFragment>(activity).requiredBinding
                assertEquals(0, orders.recyclerViewOrders.adapter!!.itemCount)
                // A signed-in member with no orders sees an empty list but not the guest's sign-in
                // entry.
                assertFalse(orders.orderButton.root.isShown)
            }
        }
    }

    @Test
    fun aGuestSeesNoOrdersAndTheSignInEntry() {
        // guestHandOver starts the main screen with no member signed in.
        ActivityScenario.launch<MainActivity>(main.guestHandOver()).use { scenario ->
            main.live()
            scenario.onActivity { activity ->
                // What the home tab started (the notification permission request) is set aside.
                generateSequence { shadowOf(main.app).nextStartedActivity }.toList()
                // The tap comes after the drain, so only activities started from this tab are
                // counted later.
                activity.requiredBinding.navigationView.findViewById<View>(R.id.nav_item_purchases).performClick()
            }
            main.live(2_000)
            scenario.onActivity { activity ->
                val orders = page<OrdersFragment>(activity).requiredBinding
                assertEquals(0, orders.recyclerViewOrders.adapter!!.itemCount)
                // The empty guest list shows the stub with its button, which leads to sign-in.
                assertTrue(orders.orderButton.root.isShown)
                orders.orderButton.button.performClick()
            }
            main.live(2_000)
            // Drains every activity started since, because the sign-in screen need not be the
            // first one started.
            val started = generateSequence { shadowOf(main.app).nextStartedActivity }.map { it.component?.className }.toList()
            assertTrue(started.toString(), started.contains(AuthActivity::class.java.name))
        }
    }

    private companion object {
        /**
         * Used only by the sign-up test, so the member it creates has no orders.
         */
        const val NEW_PHONE = "+380991112233"
    }
}
