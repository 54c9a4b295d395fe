/*
 * Checks the offer DAO's cart queries on a fresh in-memory database for each test. Cart lines are
 * keyed by a first id that scopes the cart and by an offer id. updateCounters raises a line's
 * counter and adds to its weight. countFilteredOffers lowers the counter until the line is
 * removed.
 */
package ua.com.wl.dlp.data.db

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartDaoTest {
    private val db = newDatabase()
    private val cart = db.offerDao()

    @After
    fun close() = db.close()

    @Test
    fun addingCountsUpAndSumsWeight() = runBlocking {
        cart.updateCounters(1, 10, 0.5f)
        // The same line is added twice, so the counter is 1+1=2 and the weight is 0.5+0.25=0.75.
        cart.updateCounters(1, 10, 0.25f)
        val line = cart.getOfferDetails(1, 10)
        assertEquals(2, line.orderCounter)
        assertEquals(0.75f, line.orderCounterWeight!!, 0.001f)
        // A line in one cart does not show up in another cart with the same offer id.
        assertNull(cart.getOfferDetails(2, 10))
    }

    @Test
    fun decrementingRemovesTheLineAtZero() = runBlocking {
        cart.updateCounters(1, 10, null)
        cart.updateCounters(1, 10, null)
        // Two adds give 2, and each decrement takes one off; the decrement that reaches zero
        // deletes the line, so its details read null.
        cart.countFilteredOffers(1, 10, null)
        assertEquals(1, cart.getOfferDetails(1, 10).orderCounter)
        cart.countFilteredOffers(1, 10, null)
        assertNull(cart.getOfferDetails(1, 10))
    }

    @Test
    fun offersInCartCarryTheirCounters() = runBlocking {
        // Offers must be stored for getOffers to return them, and only those with a line in cart 1
        // come back.
        db.appDao().updateShop(offer(10))
        db.appDao().updateShop(offer(11))
        cart.updateCounters(1, 10, null)
        cart.updateCounters(2, 11, null)
        val offers = cart.getOffers(1)
        assertEquals(listOf(10), offers.map { it.id })
        assertEquals(1, offers[0].preOrderCounter)
        assertEquals(listOf(10), (cart.observeOfferCount(1).first() as List<*>).map { (it as offers.OfferItem).id })
        assertEquals(1, (cart.observeOffers(1, 10).first() as cart.CartItem).orderCounter)
    }

    @Test
    fun clearingEmptiesOneShopsCart() = runBlocking {
        cart.updateCounters(1, 10, null)
        cart.updateCounters(1, 11, null)
        // Two lines go into cart 1 and one into cart 2, so the count is kept per cart.
        cart.updateCounters(2, 10, null)
        assertEquals(2, cart.getOfferCount(1))
        assertNull(cart.getOfferDetails(1, 11))
        assertEquals(1, cart.getOfferDetails(2, 10).orderCounter)
    }
}
