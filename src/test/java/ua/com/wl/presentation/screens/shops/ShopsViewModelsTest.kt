/*
 * Drives the map, shop, shop-selector and city-selector view models over one ShopsInteractorImpl.
 * That interactor is backed by a StubBackend server, a Retrofit client and an in-memory
 * UployalDatabase, all rebuilt for each test. Tests first fill the database through the
 * interactor, then call the view model as its fragment would, and read results from LiveData or
 * from the interactor's flows. Asynchronous results are awaited by pumping the main looper, while
 * direct calls are asserted at once.
 */
package ua.com.wl.presentation.screens.shops

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import api.FeedbackApi
import api.ProfileApi
import api.ShopApi
import auth.AuthInterceptor
import city.City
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import state.DeleteState
import stubs.backend.StubBackend
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.presentation.screens.city_selector.CitySelectorFragmentVM
import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM
import ua.com.wl.presentation.screens.shop.ShopFragmentVM
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM

/** The shops screens' view models as their fragments drive them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopsViewModelsTest {
    private lateinit var server: StubBackend
    private lateinit var database: UployalDatabase
    private lateinit var interactor: ShopsInteractorImpl
    private lateinit var app: Application
    private lateinit var configurator: Configurator
    /**
     * Kept so that the city-selector test can create FeedbackApi and ProfileApi on the same client
     * and server.
     */
    private lateinit var retrofit: Retrofit
    /**
     * Only ever handed to onCreate. Any read of its lifecycle throws
     * UnsupportedOperationException, so the tests rely on the view models' onCreate not touching
     * it.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle get() = throw UnsupportedOperationException()
    }

    @Before
    fun setUp() {
        server = StubBackend.start()
        app = ApplicationProvider.getApplicationContext()
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", AuthDataStore(app))).build()
        retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val api = retrofit.create(ShopApi::class.java)
        database = UployalDatabase.createInMemory(app)
        interactor = ShopsInteractorImpl(ErrorsMapper(Gson()), EventsCenter(), api, database, PagingKeysDataStore(app))
        configurator = Configurator(app)
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    /** Runs the main looper until [done] holds or five seconds pass. */
    private fun awaitMain(done: () -> Boolean) {
        // Uses the same polling with a five-second limit. A timeout is silent and shows up as the
        // next assertion failing.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Attaches a no-op observer that is never removed and returns the same LiveData, so its value
     * keeps updating while the test reads it.
     */
    private fun <T> LiveData<T>.observed(): LiveData<T> = also { it.observeForever { } }

    @Test
    fun mapShowsTheNativeCitysShopsAndSelectsATappedMarker() {
        runBlocking { interactor.fetchCities(pageSize = 1, isOnline = true) }
        val vm = MapFragmentVM(app, configurator, interactor)
        vm.onCreate(owner)
        awaitMain { vm.shops.value != null }
        // Only shops 1, 2 and 4, in that order, are expected for the native city fetched above.
        assertEquals(listOf(1, 2, 4), vm.shops.value!!.map { it.id })
        vm.selectShop(2)
        assertEquals(2, vm.selectedShop.value!!.id)
        // An id with no matching shop clears the selection to null rather than keeping shop 2, and
        // null does the same.
        vm.selectShop(99)
        assertNull(vm.selectedShop.value)
        vm.selectShop(null)
        assertNull(vm.selectedShop.value)
    }

    @Test
    fun shopScreenLoadsTheShopsDetails() {
        val vm = ShopFragmentVM(app, bundleOf("shop_id" to 1), configurator, interactor)
        val shop = vm.shop.observed()
        vm.onCreate(owner)
        awaitMain { shop.value != null }
        assertEquals("Green Glass on Lypova", shop.value!!.name)
    }

    @Test
    fun shopSelectorMakesTheInfoTappedShopCurrent() = runBlocking {
        interactor.fetchCities(pageSize = 1, isOnline = true)
        interactor.loadShops(cityId = 1, pageSize = 20)
        val vm = ShopSelectorFragmentVM(app, configurator, interactor)
        vm.selectShop(shopId = 4)
        // selectShop is not awaited, so the shop it makes current must be readable from the
        // interactor as soon as the call returns.
        assertEquals(4, interactor.observeCurrentShop(false, true).first()!!.id)
    }

    @Test
    fun citySelectorSavesTheTappedCityAsNativeAndLeaves() = runBlocking {
        interactor.fetchCities(pageSize = 1, isOnline = true)
        // Inserted straight through the DAO so that city 2 is in the database for selectCity to
        // find.
        database.cityDao().insertCity(City("Second city", 2))
        val vm = CitySelectorFragmentVM(Bundle(), app, configurator, interactor, ConsumerInteractorImpl(ErrorsMapper(Gson()), app,
            retrofit.create(FeedbackApi::class.java), retrofit.create(ProfileApi::class.java), database, BusinessDataStore(app)))
        assertTrue(vm.navBackSupported)
        assertTrue(vm.dialogState.value is DeleteState.Idle)
        vm.selectCity(2)
        // selectCity moves dialogState from Idle to Navigate, which is how the screen leaves, and
        // it also stores city 2 as the interactor's city.
        assertTrue(vm.dialogState.value is DeleteState.Navigate)
        assertEquals(2, interactor.observeCity().first()!!.id)
    }
}
