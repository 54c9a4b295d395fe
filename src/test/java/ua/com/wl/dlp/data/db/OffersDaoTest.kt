/*
 * Tests the offer lists of db.appDao() on a database made fresh for each test. Setup stores offers
 * 1 to 3. Each list test then writes index rows for them, reads the first page back through
 * firstPage() and checks that ids follow the stored position rather than the id, before clearing
 * or deleting the rows. The last tests check that an offer is replaced in place, and that a
 * database from createInMemory keeps its rows apart from this one.
 */
package ua.com.wl.dlp.data.db

import android.app.Application
import indices.FavouriteIndexEntity
import indices.IndexInPromo
import indices.IndexInRubric
import indices.NoveltyIndexEntity
import indices.SearchIndexEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Offers 1..3 are stored; each list test indexes them in the order 3, 1, 2. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersDaoTest {
    /**
     * Built per test instance. JUnit makes a new instance for each test method, so no rows carry
     * over between tests.
     */
    private val db = newDatabase()
    private val dao = db.appDao()
    /**
     * Position i in this list becomes the stored index of offer order[i]: offer 3 gets 0, offer 1
     * gets 1 and offer 2 gets 2. A read sorted by that index returns 3, 1, 2, which ascending ids
     * would not.
     */
    private val order = listOf(3, 1, 2)

    @Before
    fun offers() = runBlocking { (1..3).forEach { dao.updateShop(offer(it)) } }

    @After
    fun close() = db.close()

    @Test
    fun rubricListIsPagedInOrderWithCartCounters() = runBlocking {
        // The first argument joins the offer id and 7 as text, so offer 3 gets 37. The 7 is the
        // same value later passed to observePromos, getCartItem, countIndices and deleteCartItem.
        order.forEachIndexed { i, id -> dao.updateCartItem(IndexInRubric("${id}7".toLong(), id, 7, i)) }
        // A second row, for offer 1 under 8, lets the count and the delete below show that only
        // rows under 7 are touched.
        dao.updateCartItem(IndexInRubric(18L, 1, 8, 0))
        db.offerDao().updateCounters(5, 1, null)
        assertEquals(order, dao.observePromos(7).firstPage().map { it.id })
        val inShop = dao.getCartItem(5, 7).firstPage()
        assertEquals(order, inShop.map { it.id })
        // Counters follow the list order 3, 1, 2, so the 1 set for offer 1 by updateCounters lands
        // in the middle.
        assertEquals(listOf(0, 1, 0), inShop.map { it.preOrderCounter })
        // The count is three, not four, because the row under 8 is not counted.
        assertEquals(3, dao.countIndices(7))
        dao.deleteCartItem(7)
        assertEquals(listOf(1), dao.observePromos(8).firstPage().map { it.id })
        assertTrue(dao.observePromos(7).firstPage().isEmpty())
    }

    @Test
    fun searchListIsPagedInOrderAndCleared() = runBlocking {
        order.forEachIndexed { i, id -> dao.upsertCartItem(SearchIndexEntity(id, i)) }
        assertEquals(order, dao.getAllShops().firstPage().map { it.id })
        assertEquals(order, dao.getShopsByCity(5).firstPage().map { it.id })
        dao.clearIndices()
        assertTrue(dao.getAllShops().firstPage().isEmpty())
    }

    @Test
    fun promoListIsPagedInOrderAndCleared() = runBlocking {
        order.forEachIndexed { i, id -> dao.insertBatch(IndexInPromo(id, i)) }
        assertEquals(order, dao.getCurrentChains().firstPage().map { it.id })
        assertEquals(order, dao.observeShops(5).firstPage().map { it.id })
        dao.clearPromos()
        assertTrue(dao.getCurrentChains().firstPage().isEmpty())
    }

    @Test
    fun noveltyListIsPagedInOrderLimitedAndCleared() = runBlocking {
        order.forEachIndexed { i, id -> dao.insertIndex(NoveltyIndexEntity(id, i)) }
        assertEquals(order, dao.getAllOffers().firstPage().map { it.id })
        assertEquals(order, dao.getIndexRange(5).firstPage().map { it.id })
        // With 2 the list stops after the first two positions, offers 3 and 1.
        assertEquals(listOf(3, 1), dao.observeShop(2).firstPage().map { it.id })
        // getFavourites returns the same rows as offer ids, in the same order.
        assertEquals(order, dao.getFavourites().map { it.offerId })
        dao.clearFavourites()
        assertTrue(dao.getAllOffers().firstPage().isEmpty())
    }

    @Test
    fun favouritesListIsPagedInOrderAndEntriesDeleted() = runBlocking {
        order.forEachIndexed { i, id -> dao.insertFavourite(FavouriteIndexEntity(id, i)) }
        dao.insertShop(offer(1, isFavourite = true))
        assertEquals(order, dao.getCityChains().firstPage().map { it.id })
        // Only offer 1, stored again above with isFavourite set, is listed here.
        assertEquals(listOf(1), dao.observeCartCount(5).firstPage().map { it.id })
        // Returns 1 and takes offer 3's entry out, so the next read starts at offer 1.
        assertEquals(1, dao.countCartItems(3))
        assertEquals(listOf(1, 2), dao.getCityChains().firstPage().map { it.id })
        dao.clearCart()
        assertTrue(dao.getCityChains().firstPage().isEmpty())
    }

    @Test
    fun offerIsInsertedReadAndUpdated() = runBlocking {
        assertTrue(dao.hasShop(2))
        assertFalse(dao.hasShop(9))
        // Replaces the stored offer 2 rather than adding a row, as the name read back shows.
        dao.insertShop(offer(2, name = "renamed", isFavourite = true))
        assertEquals("renamed", dao.getShopById(2)!!.name)
        assertEquals(true, (dao.observeIndices(2).first())!!.isFavourite)
    }

    @Test
    fun inMemoryDatabaseListsItsOffers() = runBlocking {
        // A second database: offer 4 is written only there, and preOrderDao().hasShop(4) on db
        // must stay false.
        val memory = UployalDatabase.createInMemory(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        memory.appDao().updateShop(offer(4))
        assertEquals(listOf(4), memory.inMemoryDao().pagingSource().firstPage().map { it.id })
        assertTrue(db.preOrderDao().hasShop(1))
        assertFalse(db.preOrderDao().hasShop(4))
        memory.close()
    }
}
