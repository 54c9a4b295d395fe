/*
 * Builds MainActivityVM from real cart, shops and consumer interactors over one StandIn per test,
 * and checks three paths: choosing a shop by id, the shell asking for a shop when none is chosen,
 * and cart status reaching its LiveData. The shops interactor is kept in a field and also handed
 * to the view model, so state the test sets through it is the state the view model reads. Results
 * from background work are pumped onto the main looper by idleUntil, and LiveData is observed
 * through an owner that is already resumed.
 */
package ua.com.wl.presentation.screens.main

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import api.ProfileApi
import api.ShopApi
import api.FeedbackApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import livedata.SingleLiveEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import status.CartStatus
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn

/** The main shell's view model as MainActivity drives it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityVMTest {
    private lateinit var standIn: StandIn
    private lateinit var shops: ShopsInteractorImpl
    private lateinit var vm: MainActivityVM

    @Before
    fun setUp() {
        standIn = StandIn()
        shops = ShopsInteractorImpl(standIn.errors, EventsCenter(), standIn.api<ShopApi>(), standIn.database, standIn.pagingKeys)
        val consumer = ConsumerInteractorImpl(standIn.errors, standIn.context, standIn.api<FeedbackApi>(),
            standIn.api<ProfileApi>(), standIn.database, BusinessDataStore(standIn.context))
        vm = MainActivityVM(standIn.context, Configurator(standIn.context), CartInteractorImpl(standIn.errors, standIn.database), shops, consumer)
    }

    @After
    fun tearDown() {
        standIn.database.close()
        standIn.stop()
    }

    /** Runs the main looper until [done] or ten seconds pass. */
    private fun idleUntil(done: () -> Boolean) {
        // Polls every 20 ms: idle() runs whatever background work has posted to the paused main
        // looper, and the sleep gives that work time to progress. On timeout it returns quietly,
        // so the caller's own assertion reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun createdOwner() = object : LifecycleOwner {
        // createUnsafe skips the main-thread check, and RESUMED makes observers attached with this
        // owner active at once, so they receive values without any lifecycle events being driven.
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun deepLinkedShopBecomesTheCurrentShop() = runBlocking {
        // fetchCities runs before selectShop, and the assertions below read the current shop, the
        // native city (id 1) and the profile's phone through the same interactors and database.
        shops.fetchCities(pageSize = 1, isOnline = true)
        vm.selectShop(2)
        assertEquals(2, shops.observeCurrentShop().first()!!.shopId)
        assertEquals(1, vm.fetchNativeCity()!!.id)
        assertEquals(StandIn.PHONE, vm.fetchProfile()!!.phone)
    }

    @Test
    fun withSeveralShopsAndNoneChosenTheShellAsksForAShop() {
        runBlocking { shops.fetchCities(pageSize = 1, isOnline = true) }
        val asked = SingleLiveEvent<MainScreenState.ErrorState>()
        // The test's own SingleLiveEvent becomes the entry for the ErrorState key. It and its
        // observer are both in place before observeChanges starts, so an ErrorState sent at that
        // point is caught.
        vm.pending.events[MainScreenState.ErrorState::class] = asked
        val owner = createdOwner()
        var received: MainScreenState.ErrorState? = null
        asked.observe(owner, Observer { received = it })
        vm.observeChanges(owner)
        idleUntil { received != null }
        assertEquals(MainScreenState.ErrorState.INSTANCE, received)
    }

    @Test
    fun cartStatusReachesTheCartButton() {
        val owner = createdOwner()
        var status: CartStatus? = null
        vm.cartLiveData.observe(owner, Observer { status = it })
        vm.cartInteractor.setShopId(1)
        idleUntil { status != null }
        assertEquals(0, status!!.count)
        // Compared exactly with ==, since an empty cart's total is expected to be exactly 0f.
        assertTrue(status!!.totalPrice == 0f)
    }
}
