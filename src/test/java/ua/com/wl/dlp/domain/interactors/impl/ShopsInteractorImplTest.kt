/*
 * Exercises ShopsInteractorImpl against StubBackend, with no sign-in in setUp. Tests check the
 * fallback to the first city when there is no native city, paged and filtered shop lists and the
 * copies stored in Room, saving and observing the current shop and chain, and shop details that
 * are cached and keep the consumer's booking inputs. Several tests load cities or shops first
 * because later reads only see what earlier calls stored. tearDown stops the server and closes the
 * database after each test.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.ShopApi
import auth.AuthInterceptor
import com.google.gson.Gson
import errors.ErrorsMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter

/** The shops, chains and cities jobs the guest, shops and ordering screens rest on, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopsInteractorImplTest {
    private lateinit var server: StubBackend
    private lateinit var database: UployalDatabase
    private lateinit var interactor: ShopsInteractorImpl

    @Before
    fun setUp() {
        server = StubBackend.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", AuthDataStore(context))).build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ShopApi::class.java)
        database = UployalDatabase.createInMemory(context)
        // A new EventsCenter for each test, shared with nothing else.
        interactor = ShopsInteractorImpl(ErrorsMapper(Gson()), EventsCenter(), api, database, PagingKeysDataStore(context))
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    @Test
    fun guestWithoutNativeCityGetsTheFirstCity() = runBlocking {
        // No native city before any cities are fetched.
        assertNull(interactor.getNativeCity().getOrNull())
        // A page of one city brings city 1.
        assertEquals(1, interactor.fetchCities(pageSize = 1, isOnline = true).getOrNull()!!.id)
        assertEquals("Verbivka", interactor.getNativeCity().getOrNull()!!.name)
        // The fetched city is now the one observeCity emits.
        assertEquals(1, interactor.observeCity().first()!!.id)
    }

    @Test
    fun shopsOfACityArePagedAndFiltered() = runBlocking {
        val page = interactor.loadShops(cityId = 1, isPendingShopAllowed = false, shopsOnPage = 2).getOrNull()!!
        // Three shops in all, two per page, so page 2 comes next.
        assertEquals(3, page.count)
        assertEquals(listOf(1, 2), page.items.map { it.id })
        assertEquals(2, page.next)
        // The two loaded shops are read back from Room.
        assertEquals(listOf(1, 2), interactor.getShops(1, null, false).first().map { it.id })
        val found = interactor.loadShops(cityId = 1, chainId = 1, search = "station").getOrNull()!!
        // Chain 1 and the search text narrow the list to shop 2.
        assertEquals(listOf(2), found.items.map { it.id })
        interactor.loadShops(cityId = 1, pageSize = 20)
        // Shop 5 comes only in this load, which doesn't pass isPendingShopAllowed = false, and
        // only getShops with true lists it.
        assertEquals(listOf(1, 2, 4, 5), interactor.getShops(1, null, true).first().map { it.id })
        assertEquals(listOf(1, 2, 4), interactor.getShops(1, null, false).first().map { it.id })
        // Shop 4 is chain 2's only shop.
        assertEquals(listOf(4), interactor.observeChainShops(2).first().map { it.id })
    }

    @Test
    fun currentShopAndChainAreStoredAndObserved() = runBlocking {
        interactor.fetchCities(pageSize = 1, isOnline = true)
        // Cities and shops are loaded first so shop 2 exists in Room when it is selected.
        interactor.loadShops(cityId = 1, pageSize = 20)
        assertTrue(interactor.saveSelectedShopId(2) is Result.Success)
        assertEquals(2, interactor.observeCurrentShop(false, true).first()!!.id)
        assertEquals(2, interactor.getBookingInfo().getOrNull()!!.shopId)
        assertTrue(interactor.saveCurrentChainId(2) is Result.Success)
        assertEquals(2, interactor.getCurrentChain().getOrNull()!!.id)
        // After switching to chain 2, the current shop is that chain's only shop, 4.
        assertEquals(4, interactor.observeCurrentShop(true, true).first()!!.id)
        // Shop 2 keeps its isCurrent flag in the table.
        assertTrue(database.shopDao().existsShopById(2)!!.isCurrent)
    }

    @Test
    fun shopDetailsAreFetchedCachedAndKeepTheConsumersInputs() = runBlocking {
        val shop = interactor.getShop(1).getOrNull()!!
        assertEquals("Green Glass on Lypova", shop.name)
        assertEquals(6, shop.permissions!!.reservationConfiguration!!.maxGuestsCount)
        assertEquals(listOf(7, 8), shop.permissions!!.workSchedules!!.map { it.dayNumber })
        assertEquals("Wi-Fi", shop.services!!.single().name)
        // The Room row keeps the list name, while getShop returns the full detail name.
        assertEquals("Green Glass", database.shopDao().existsShopById(1)!!.name)
        // Booking input set on the shop is saved with it and comes back from loadShop.
        interactor.saveShop(shop.apply { bookingParams = BookingParams(guestsCount = "3") })
        assertEquals("3", interactor.loadShop(1).getOrNull()!!.bookingParams!!.guestsCount)
        // With the server stopped, getShop still returns the details, so they come from the cached
        // copy.
        server.stop()
        assertEquals("Green Glass on Lypova", interactor.getShop(1).getOrNull()!!.name)
    }

    @Test
    fun unknownShopIsTheServersError() = runBlocking {
        // An unknown id yields Result.Error, not an exception.
        assertEquals("NOT_FOUND", (interactor.loadShop(999) as Result.Error).error.message)
    }
}
