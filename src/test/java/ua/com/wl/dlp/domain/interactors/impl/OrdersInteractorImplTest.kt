/*
 * Places pre-orders and reads orders back through OrdersInteractorImpl, with StandIn giving the
 * server, signed-in consumer, database and paging keys. The request helper builds a
 * PreOrderRequest for a shop from offer-to-count pairs and turns bonus use on only when an amount
 * is given. Tests check prices and receipt lines, bonuses spent from ShopPreOrderParams, the
 * server's refusals and the paged order history.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderReceiptItem
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.toPreOrderRequest
import ua.com.wl.dlp.data.db.offer
import ua.com.wl.dlp.domain.Result

/** Placing a pre-order and the order history, as the ordering and purchases screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersInteractorImplTest {
    private val standIn = StandIn()
    /**
     * Both api() calls infer their API type from the constructor's parameter types.
     */
    private val interactor = OrdersInteractorImpl(standIn.errors, standIn.api(), standIn.api(), standIn.database, standIn.pagingKeys)

    @After
    fun tearDown() = standIn.stop()

    /**
     * Each pair is offer id to count, and receipt lines keep the order given; useBonuses is true
     * exactly when bonuses is not null.
     */
    private fun request(shop: Int, vararg lines: Pair<Int, Int>, bonuses: Long? = null) = PreOrderRequest(
        shop, "2026-06-01", "12:30", bonuses != null, bonuses, "no ice", null,
        lines.map { (offer, count) -> PreOrderReceiptItem(offer, count) },
    )

    @Test
    fun placedPreOrderIsReadBackAndListed() = runBlocking {
        val placed = interactor.placePreOrder(request(1, 1 to 2, 2 to 1, bonuses = 40)).getOrNull()!!
        val read = interactor.getPreOrder(placed.id).getOrNull()!!
        // Two of offer 1 and one of offer 2 come to 202.50.
        assertEquals("202.50", read.productsPrice)
        // 202.50 less the 40 bonuses gives 162.50.
        assertEquals("162.50", read.totalPrice)
        assertEquals(listOf(1, 2), read.receipt!!.map { it.offerId })
        // The new order is the only one in the history.
        assertEquals(listOf(placed.id), interactor.pagedPreOrderHistory(1, PagingConfig(20)).firstItems().map { it.id })
    }

    @Test
    fun bonusesChosenInThePreOrderParamsAreSpentOnThePlacedOrder() = runBlocking {
        val params = ShopPreOrderParams(date = "2026-06-01", time = "12:30", useBonuses = true, bonusesAmount = "40")
        // One offer 1 counted twice becomes the request for shop 1, with the bonus amount given as
        // the text "40".
        val request = params.toPreOrderRequest(listOf(offer(1).apply { preOrderCounter = 2 }), 1, null)
        val read = interactor.getPreOrder(interactor.placePreOrder(request).getOrNull()!!.id).getOrNull()!!
        // Checks the rule, not a fixed figure: the total is the products price less 40.
        assertEquals(read.productsPrice!!.toBigDecimal() - 40.toBigDecimal(), read.totalPrice!!.toBigDecimal())
    }

    @Test
    fun preOrderOfAnOfferTheShopDoesNotSellIsRefused() = runBlocking {
        // Shop 3 doesn't sell offer 4, so the order is refused.
        val result = interactor.placePreOrder(request(3, 4 to 1))
        assertEquals("OFFER_NOT_IN_SHOP", (result as Result.Error).error.message)
    }

    @Test
    fun preOrderPaidWithMoreBonusesThanTheBalanceIsRefused() = runBlocking {
        // 10 000 bonuses is more than the consumer holds.
        val result = interactor.placePreOrder(request(1, 1 to 1, bonuses = 10_000))
        assertEquals("NOT_ENOUGH_BONUSES", (result as Result.Error).error.message)
    }

    @Test
    fun ordersAreListedNewestFirstAndAnOpenedOrderIsKept() = runBlocking {
        // Newer order first.
        assertEquals(listOf(102, 101), interactor.pagedPreOrders(1, PagingConfig(20)).firstItems().map { it.id })
        assertEquals("Iryna Kvitka", interactor.getPreOrderStatus(101).getOrNull()!!.staff!!.fullName)
        // Opening order 101 stores it, so the flow yields its rate.
        assertEquals(5, interactor.observePreOrders(101).first().rate!!.value)
        assertEquals("NOT_FOUND", (interactor.getPreOrderStatus(103) as Result.Error).error.message)
    }
}
