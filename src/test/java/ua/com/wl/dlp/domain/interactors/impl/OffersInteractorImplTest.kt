/*
 * Exercises the offers interactor against StubBackend, with requests through AuthInterceptor and
 * Room databases held in memory. setUp starts the server, asks for an SMS code for PHONE, signs in
 * with the code the server last issued and only then builds the interactor; the interceptor and
 * AuthInteractorImpl share one AuthDataStore. Tests cover paging a rubric from the server into
 * Room, search, a shop's rubrics, turning a favourite on and off, and collecting view bonuses.
 * Stored offers are read back through observeOffers, so each check sees what the interactor wrote,
 * not only what it returned.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.FavoriteOfferApi
import api.OfferApi
import auth.AuthInterceptor
import authrequests.SignInRequest
import com.google.gson.Gson
import errors.ErrorsMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import od.SmsCodeRequest
import offers.OfferItem
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ua.com.wl.dlp.data.db.firstPage
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersSource

/** The offers jobs of the rubric, search and offer screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersInteractorImplTest {
    private lateinit var server: StubBackend
    private lateinit var database: UployalDatabase
    private lateinit var interactor: OffersInteractorImpl

    @Before
    fun setUp() {
        server = StubBackend.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = AuthDataStore(context)
        // One Retrofit serves AuthApi and both offer APIs, so every call shares the same client
        // and interceptor.
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", store)).build())
            .addConverterFactory(GsonConverterFactory.create()).build()
        // Kept as a field; the interactor also gets a second in-memory database, created inline
        // below.
        database = UployalDatabase.createInMemory(context)
        val auth = AuthInteractorImpl(ErrorsMapper(Gson()), retrofit.create(AuthApi::class.java), database, store,
            BusinessDataStore(context), PagingKeysDataStore(context))
        runBlocking {
            // Must come before signIn: lastCode reads back the code the server issued for this
            // phone.
            auth.changePassword(SmsCodeRequest(PHONE))
            auth.signIn(SignInRequest(PHONE, server.lastCode(PHONE)), "")
        }
        interactor = OffersInteractorImpl(ErrorsMapper(Gson()), context, retrofit.create(FavoriteOfferApi::class.java),
            retrofit.create(OfferApi::class.java), database, UployalDatabase.createInMemory(context), PagingKeysDataStore(context))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun rubricOffersArePagedFromTheServerIntoRoomInOrder() = runBlocking {
        // The diff callbacks run on Unconfined and the work on Default, so no main looper is
        // needed; ById matches items by id and NoUpdates ignores list changes, since only the
        // snapshot is read.
        val differ = AsyncPagingDataDiffer(ById, NoUpdates, Dispatchers.Unconfined, Dispatchers.Default)
        // Two items per page with a prefetch distance of one: the first load gives ids 1 and 2,
        // and touching the last loaded item asks for the next two.
        val paging = PagingConfig(pageSize = 2, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = 2)
        // Collected on Default so the loop below can poll itemCount from the runBlocking thread.
        val job = launch(Dispatchers.Default) {
            interactor.pagedOffersFiltered(OffersSource.SHOP, 1, null, 1, null, 1, paging).collect { differ.submitData(it) }
        }
        // Fails the test if the fourth item hasn't arrived within ten seconds.
        withTimeout(10_000) {
            // Reading the last item asks for the next page, as a list scrolled to its end does.
            while (differ.itemCount < 4) {
                if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
                delay(50)
            }
        }
        // Cancelled before the asserts so no later page can change the snapshot.
        job.cancel()
        // Ids 3 and 4 are not in this filtered rubric; the order is the server's.
        assertEquals(listOf(1, 2, 5, 6), differ.snapshot().items.map { it.id })
        // A new PagingKeysDataStore on the same context reads the keys the interactor wrote,
        // counting the 4 loaded items.
        assertEquals(4, PagingKeysDataStore(ApplicationProvider.getApplicationContext()).currentKeys().getItemCount())
    }

    @Test
    fun searchStoresTheMatchesInTheirOrder() = runBlocking {
        val page = interactor.searchOffersFiltered(OffersSource.SHOP, 1, null, null, "juice", 1, 20).getOrNull()!!
        assertEquals(listOf(5, 6), page.items.map { it.id })
        // The matches are stored in Room too: appDao().getShopsByCity(1) gives their names in the
        // same order.
        assertEquals(listOf("Apple Juice", "Carrot Juice"), interactor.appDao().getShopsByCity(1).firstPage().map { it.name })
    }

    @Test
    fun rubricsOfAShopAreThoseOfItsOffers() = runBlocking {
        // Shop 2's rubrics, in the server's order.
        val rubrics = interactor.searchOffers(2, "uk", 1, 128).getOrNull()!!.items
        assertEquals(listOf("Juices", "Bakery"), rubrics.map { it.name })
    }

    @Test
    fun favouriteOnAndOffReachesTheServerAndTheStoredOffer() = runBlocking {
        // Loads the rubric first so offer 2 is in Room and stored(2) can find it.
        interactor.searchOffersFiltered(OffersSource.SHOP, 1, null, 1, null, 1, 20)
        assertTrue(interactor.addOfferToFavourite(2).getOrNull()!!)
        assertTrue(stored(2).isFavourite!!)
        val page = interactor.getOffers(OffersSource.SHOP, 1, 1, 20).getOrNull()!!
        // Only offer 2 is a favourite in the page read back from the server.
        assertEquals(listOf(2), page.items.filter { it.isFavourite!! }.map { it.id })

        assertTrue(interactor.removeOfferFromFavourite(2).getOrNull()!!)
        assertFalse(stored(2).isFavourite!!)
        // The server no longer has it among the favourites: the error is handed on, nothing changes.
        assertEquals("NOT_FOUND", (interactor.removeOfferFromFavourite(2) as Result.Error).error.message)
    }

    @Test
    fun viewingAnOfferCollectsItsBonuses() = runBlocking {
        // Stores offer 1 with its bonuses not yet collected.
        interactor.getOfferDetail(1, 1)
        assertFalse(stored(1).isBonusesPerViewCollected!!)
        assertTrue(interactor.markOfferViewed(1).getOrNull()!!)
        assertTrue(stored(1).isBonusesPerViewCollected!!)
    }

    /**
     * Takes the flow's first emission, that is the offer as Room holds it now.
     */
    private suspend fun stored(id: Int): OfferItem = interactor.observeOffers(id).first()

    /**
     * Same id means same item; contents are compared with the item's equals.
     */
    private object ById : DiffUtil.ItemCallback<OfferItem>() {
        override fun areItemsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: OfferItem, newItem: OfferItem) = oldItem == newItem
    }

    /**
     * Ignores every list change, since the test reads only the differ's snapshot.
     */
    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = Unit
        override fun onRemoved(position: Int, count: Int) = Unit
        override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
        override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
    }

    private companion object {
        const val PHONE = "+380501234567"
    }
}
