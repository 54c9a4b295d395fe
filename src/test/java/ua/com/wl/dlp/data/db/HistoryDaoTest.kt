/*
 * Exercises the booking, order and notification DAOs on a fresh in-memory database for each test.
 * The helpers at the bottom build entities with an indexInResponse that the paged and sorted reads
 * order by. The test inserts them out of that order to show the sort. Nested values, such as a
 * booking's shop and city or an order's receipt and promotions, are read back to show they survive
 * storage.
 */
package ua.com.wl.dlp.data.db

import android.app.Application
import bookings.Booking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notifications.NotificationEntity
import orders.Order
import orderinfo.OrderInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import promotion.Promotion
import push.PushData
import receipt.Receipt
import shopdata.Shop
import shopdata.ShopCity
import trade.TradeItem
import ua.com.wl.dlp.data.db.entities.embedded.history.notifications.PushType

/** Bookings, orders and notifications: stored in server order, paged, deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDaoTest {
    private val db = newDatabase()

    @After
    fun close() = db.close()

    @Test
    fun bookingsArePagedInOrderUpdatedAndDeleted() = runBlocking {
        val bookings = db.bookingDao()
        bookings.insert(booking(1, "NEW", index = 1))
        // Booking 2 is inserted second but has index 0, so it comes first in the page.
        bookings.insert(booking(2, "NEW", index = 0))
        // The update replaces booking 1 by id: its status changes while its place in the order
        // stays the same.
        bookings.update(booking(1, "CONFIRMED", index = 1))
        assertEquals(listOf(2, 1), bookings.shopQueries().firstPage().map { it.id })
        assertEquals("CONFIRMED", bookings.getShopById(1)!!.status)
        // The shop and its city are stored with the booking and come back with it.
        assertEquals("Kyiv", bookings.getShopById(1)!!.shop!!.city!!.name)
        assertTrue(bookings.existsById(2))
        bookings.deleteAll()
        assertFalse(bookings.existsById(2))
        assertTrue(bookings.getAllShops().isEmpty())
    }

    @Test
    fun ordersArePagedInOrderUpsertedAndDeleted() = runBlocking {
        val orders = db.orderDao()
        orders.insertOrder(order(5, "first", index = 1))
        orders.insertOrder(order(6, "second", index = 0))
        // updateOrder replaces order 5 in place, so the page still holds only one order 5, and it
        // carries the new comment.
        orders.updateOrder(order(5, "changed", index = 1))
        assertEquals(listOf(6, 5), orders.getOrdersPagingSource().firstPage().map { it.id })
        val stored = orders.getOrder(5)!!
        assertEquals("changed", stored.comment)
        assertEquals("Coffee", stored.receipt!!.tradeItems!![0].name)
        assertEquals("Happy", stored.promotions!![0].name)
        assertEquals(stored, orders.observeOrder(5).first())
        assertTrue(orders.hasOrder(6))
        // deleteOffers is the call that clears the orders here, as hasOrder turning false shows.
        orders.deleteOffers()
        assertFalse(orders.hasOrder(6))
    }

    @Test
    fun notificationsAreStoredInOrderAndCleared() = runBlocking {
        val notifications = db.notificationDao()
        notifications.runActionFor(notification(7, index = 1))
        notifications.runActionFor(notification(8, index = 0))
        // Raw SQL reads the table directly, so the stored order by index_in_response is checked
        // without going through the DAO.
        assertEquals(listOf(8, 7), ids("SELECT id FROM notifications ORDER BY index_in_response"))
        // The list of title arguments is stored as the JSON text ["a","b"]; the count of matching
        // rows for id 7 must be 1.
        assertEquals(listOf(1), ids("SELECT COUNT(*) FROM notifications WHERE title_loc_args = '[\"a\",\"b\"]' AND id = 7"))
        // runAction with no entity empties the table.
        notifications.runAction()
        assertTrue(ids("SELECT id FROM notifications").isEmpty())
    }

    /**
     * Reads the first column of every row as an int, whatever the query selects, and closes the
     * cursor afterwards, so a COUNT query yields a one-element list.
     */
    private fun ids(sql: String) = db.query(sql, null).use { c -> List(c.count) { c.moveToNext(); c.getInt(0) } }

    private fun booking(id: Int, status: String, index: Int) = Booking(
        id, status, "2024-01-01 10:00", null, 1, true, 2, 0, false, false, null, Shop(3, "Cafe", ShopCity(1, "Kyiv", "UTC"), null, null),
    ).apply { indexInResponse = index }

    private fun order(id: Int, comment: String, index: Int) = Order(
        id, "2024-01-01", null, "1.00", 10L, comment, null, OrderInfo(3, "Cafe", null, null), null, null,
        Receipt("5.00", null, null, "5.00", null, listOf(TradeItem(1, "Coffee", 1, "5.00")), null),
        listOf(Promotion(1, null, "Happy", "10", null)),
    ).apply { indexInResponse = index }

    /**
     * Unlike the booking and the order, the notification takes its index as a constructor
     * argument.
     */
    private fun notification(id: Int, index: Int) = NotificationEntity(
        id, "TEXT", null, null, "title", null, listOf("a", "b"), "body", null, null, null, null, null, false, null, null,
        index, PushData(PushType.TEXT, null, null, null, 1),
    )
}
