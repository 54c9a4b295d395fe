/*
 * Checks that the shops screens' view-model factories build working view models from javax.inject
 * Providers. Each test gets a new StubBackend, in-memory database and ShopsInteractorImpl in
 * setUp, and tearDown stops the server and closes the database. Each test fills the database
 * through the interactor before building a factory. It then waits on the main looper with
 * awaitMain until the view model's LiveData holds a value.
 */
package ua.com.wl.presentation.screens.factories

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ShopApi
import auth.AuthInterceptor
import com.google.gson.Gson
import data.repository.ShopsInteractor
import errors.ErrorsMapper
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.presentation.screens.chain.ChainDependencies
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragmentVM
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterViewModelFactory
import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM
import ua.com.wl.presentation.screens.establishments.map.MapViewModelFactory
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoDependencies
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoFragmentVM
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoViewModelFactory

/** The shops screens' factories build working view models from their providers, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopsFactoriesTest {
    private lateinit var server: StubBackend
    private lateinit var database: UployalDatabase
    private lateinit var interactor: ShopsInteractorImpl
    private lateinit var app: Application
    private lateinit var configurator: Configurator
    /**
     * Any read of this owner's lifecycle throws, so a passing test also shows that onCreate never
     * touches the owner's lifecycle.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle get() = throw UnsupportedOperationException()
    }

    @Before
    fun setUp() {
        server = StubBackend.start()
        app = ApplicationProvider.getApplicationContext()
        // The interceptor reads tokens from a fresh AuthDataStore, so no session is set up here.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", AuthDataStore(app))).build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        database = UployalDatabase.createInMemory(app)
        interactor = ShopsInteractorImpl(
            ErrorsMapper(Gson()), EventsCenter(), retrofit.create(ShopApi::class.java), database, PagingKeysDataStore(app)
        )
        configurator = Configurator(app)
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    /** Runs the main looper until [done] holds or five seconds pass. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // No assertion follows the loop. On a timeout, the caller's next !! on the still-null
        // value fails the test instead.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun mapFactoryBuildsTheMapViewModelThatShowsTheCitysShops() {
        // The cities are fetched first, one per page, so the view model finds them already in the
        // database.
        runBlocking { interactor.fetchCities(pageSize = 1, isOnline = true) }
        val factory = MapViewModelFactory(Provider { app }, Provider { configurator }, Provider<ShopsInteractor> { interactor }, 0)
        // get() is expected to return a MapFragmentVM, and the cast fails the test if it does not.
        val vm = factory.get() as MapFragmentVM
        vm.onCreate(owner)
        awaitMain { vm.shops.value != null }
        // The shops are expected in the order 1, 2, 4.
        assertEquals(listOf(1, 2, 4), vm.shops.value!!.map { it.id })
    }

    @Test
    fun shopInfoAndCitiesFilterFactoriesBuildTheirViewModelsFromTheArguments() {
        runBlocking {
            interactor.fetchCities(pageSize = 1, isOnline = true)
            // The shops of city 1 are loaded so that shop 1 is stored before the info view model
            // looks it up.
            interactor.loadShops(cityId = 1, pageSize = 20)
        }
        val holder = ShopInfoDependencies(Provider { app }, Provider { configurator }, Provider<ShopsInteractor> { interactor })
        // The shop id comes from the "shop_id" argument, and an empty SavedStateHandle is passed
        // next to it.
        val vm = ShopInfoViewModelFactory(holder).create(bundleOf("shop_id" to 1), SavedStateHandle()) as ShopInfoFragmentVM
        // An observer keeps the LiveData active, so any sources it is built on are observed and
        // its value gets computed.
        vm.shop.observeForever { }
        awaitMain { vm.shop.value != null }
        assertEquals(1, vm.shop.value!!.id)
        val filter = CitiesFilterViewModelFactory(ChainDependencies(Provider { app }, Provider { interactor }), 0)
        // Only the type is checked: the factory builds a CitiesFilterFragmentVM from the "city_id"
        // argument.
        assertTrue(filter.create(bundleOf("city_id" to 1)) is CitiesFilterFragmentVM)
    }
}
