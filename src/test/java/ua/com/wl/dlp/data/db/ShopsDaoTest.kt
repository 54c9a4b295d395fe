/*
 * Checks the city and shop DAOs on a fresh database. Marking one city as native clears the flag on
 * the other, and chains are listed with the current one first. Rows written with BookingInfo carry
 * current-shop and current-chain flags that the update, reset and clear calls switch. The last
 * test writes through one instance made by UployalDatabase.create and reads through a second, so
 * the data must outlive close().
 */
package ua.com.wl.dlp.data.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import chains.Chain
import city.City
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.BookingInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopsDaoTest {
    private val db = newDatabase()
    private val cities = db.cityDao()
    private val shops = db.shopDao()

    @After
    fun close() = db.close()

    @Test
    fun nativeCitySwitches() = runBlocking {
        cities.insertCity(City("Kyiv", 1))
        cities.insertCity(City("Lviv", 2))
        cities.updateNativeCity(1)
        assertTrue(cities.isNativeCityById(1))
        // Only one city stays native: switching to city 2 clears the flag on city 1.
        cities.updateNativeCity(2)
        assertFalse(cities.isNativeCityById(1))
        assertEquals("Lviv", cities.getNativeCity()!!.name)
        // City 2 already exists, and the test expects this call to keep that row under the new
        // name rather than remove it.
        cities.deleteCity(City("Lviv (west)", 2, true))
        assertEquals("Lviv (west)", cities.getCityById(2)!!.name)
        assertTrue(cities.existsCityById(1))
        assertEquals(listOf("Kyiv", "Lviv (west)"), cities.getCities().firstPage().map { it.name })
    }

    @Test
    fun chainsAreInsertedUpdatedAndListedCurrentFirst() = runBlocking {
        shops.insertShop(chain(1, "A", index = 0))
        shops.insertShop(chain(2, "B", index = 1).apply { isCurrent = true })
        // Returns true for the chain stored above.
        assertTrue(shops.deleteShopSchedules(1))
        // The 1 is the number of rows changed.
        assertEquals(1, shops.updateShop(chain(1, "A2", index = 0)))
        assertEquals("A2", shops.existsShopById(1)!!.name)
        assertEquals("+380", shops.existsShopById(1)!!.contacts!!.phone)
        // Chain 2 comes first because it is current, although its index is 1 and chain 1's is 0.
        assertEquals(listOf(2, 1), shops.getChains().firstPage().map { it.id })
        shops.deleteChains()
        assertNull(shops.existsShopById(1))
    }

    @Test
    fun currentShopAndChainSwitchInTheNativeCity() = runBlocking {
        cities.insertCity(City("Kyiv", 1))
        cities.updateNativeCity(1)
        // In BookingInfo the first value is the shop id and the third its chain id, as the reads
        // below show; shops 10 and 11 share chain 100.
        shops.updateOrder(BookingInfo(10, 1, 100, false))
        shops.updateOrder(BookingInfo(11, 1, 100, false))
        shops.updateOrder(BookingInfo(12, 1, 200, false))
        assertTrue(shops.getShopByIdSync(11))
        shops.updateCurrentShop(11, isCurrentChain = false, anyPending = true, isPendingShop = false)
        assertEquals(11, shops.observeCurrentShop().first()!!.shopId)
        // Switching to shop 10 clears the flag on shop 11, so only one shop is current at a time.
        shops.updateCurrentShop(10, isCurrentChain = false, anyPending = true, isPendingShop = false)
        assertEquals(10, shops.observeCurrentShop().first()!!.shopId)
        assertFalse(shops.getShopScheduleById(11)!!.isCurrentShop)
        // Sets the current-chain flag on the shops of chain 200, here shop 12, and clears it on
        // chain 100.
        shops.updateCurrentChain(200)
        assertEquals(true, shops.getShopScheduleById(12)!!.isCurrentChain)
        assertEquals(false, shops.getShopScheduleById(10)!!.isCurrentChain)
        // After the reset, both shop 12 and shop 10 are expected to be current.
        shops.resetCurrentShop(isCurrentChain = true, anyPending = true, isPendingShop = false)
        assertTrue(shops.getShopScheduleById(12)!!.isCurrentShop)
        assertTrue(shops.getShopScheduleById(10)!!.isCurrentShop)
        shops.clearCurrentShop()
        assertNull(shops.observeCurrentShop().first())
        // Writes over the existing row for shop 12, moving it to chain 300.
        shops.insertOrder(BookingInfo(12, 1, 300, true))
        assertEquals(300, shops.getShopScheduleById(12)!!.chainId)
    }

    @Test
    fun persistentDatabaseKeepsRowsAcrossInstances() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The first instance is closed before reopening, so the read below must come from storage.
        UployalDatabase.create(context).apply { cityDao().insertCity(City("Odesa", 3)); close() }
        val reopened = UployalDatabase.create(context)
        assertEquals("Odesa", reopened.cityDao().getCityById(3)!!.name)
        reopened.close()
    }

    /**
     * indexInResponse is set after construction; the phone is the value the update test reads
     * back.
     */
    private fun chain(id: Int, name: String, index: Int) =
        Chain(id, name, null, Contacts(phone = "+380"), null, null, listOf("a.png"), true).apply { indexInResponse = index }
}
