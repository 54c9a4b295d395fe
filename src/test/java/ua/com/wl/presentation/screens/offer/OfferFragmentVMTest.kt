/*
 * Builds OfferFragmentVM with the arguments its fragment passes (offer 2 in shop 1, with cart and
 * pre-order enabled) and real interactors over StandIn. It then checks that refresh loads the
 * offer and its shop, and that the plus button puts the offer into that shop's cart. Each step is
 * awaited on the main looper, and RecordingAnalytics shows which analytics events each step
 * logged.
 */
package ua.com.wl.presentation.screens.offer

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.DeleteState
import ua.com.wl.data.properties.Configurator
import api.FavoriteOfferApi
import api.FeedbackApi
import api.OfferApi
import api.ProfileApi
import api.ShopApi
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.presentation.screens.auth.RecordingAnalytics
import ua.com.wl.utils.NetworkStatusTracker

/** The offer screen's view model against the stand-in server, driven as its fragment drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferFragmentVMTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own StandIn and
     * its own analytics recorder.
     */
    private val standIn = StandIn()
    private val analytics = RecordingAnalytics()

    @After
    fun tearDown() = standIn.stop()

    /**
     * The final assertTrue fails the test when ten seconds pass without done holding, so a caller
     * never goes on with stale values.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun offerIsFetchedAndPlusPutsItInTheShopsCart() {
        val context = standIn.context
        val vm = OfferFragmentVM(
            bundleOf("offer_id" to 2, "shop_id" to 1, "is_cart_enabled" to true, "is_pre_order_allowed" to true),
            context,
            CartInteractorImpl(standIn.errors, standIn.database),
            ShopsInteractorImpl(standIn.errors, EventsCenter(), standIn.api<ShopApi>(), standIn.database, standIn.pagingKeys),
            OffersInteractorImpl(standIn.errors, context, standIn.api<FavoriteOfferApi>(), standIn.api<OfferApi>(), standIn.database, standIn.database, standIn.pagingKeys),
            ConsumerInteractorImpl(standIn.errors, context, standIn.api<FeedbackApi>(), standIn.api<ProfileApi>(), standIn.database, BusinessDataStore(context)),
            BusinessDataStore(context),
            analytics,
            Configurator(context),
            NetworkStatusTracker(context),
        )
        // Empty forever-observers keep offer and shop active. A LiveData that is only updated
        // while it is observed would otherwise stay empty, and the wait below would time out.
        vm.offer.observeForever {}
        vm.shop.observeForever {}
        vm.refresh()
        // The plus needs the offer and its shop stored, as the screen shows them before it is pressed.
        idleUntil { vm.offer.value?.id == 2 && vm.state.value === DeleteState.Success && vm.shop.value != null }
        // The fetch alone, before any cart action, is expected to have logged view_item.
        assertTrue("view_item" in analytics.events)

        vm.incOfferPreOrderCounter()
        // Waiting for processing to be false as well means the add has finished, not just started,
        // before cartItem is checked against the offer id 2.
        idleUntil { vm.cartItem.value != null && vm.processing.value == false }
        assertEquals(2, vm.cartItem.value!!.id)
        assertTrue("add_to_cart" in analytics.events)
    }
}
