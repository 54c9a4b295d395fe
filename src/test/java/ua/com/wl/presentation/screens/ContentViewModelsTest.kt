/*
 * Drives view models as their screens do, on Robolectric's main looper: the view models and the
 * presenters here run on Dispatchers.Main, so waitFor idles that looper until a condition holds.
 * shown collects a paged flow into a presenter and returns the loaded items; donationStates
 * records the sequence of donation states as text. Each test has its own StandIn and one
 * ShopsInteractorImpl over it for the news feed.
 */
package ua.com.wl.presentation.screens

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import api.FeedbackApi
import api.ProfileApi
import api.ShopApi
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.LoadingState
import states.DonationLoadingState
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.exceptions.api.social_project.SocialProjectDonateException
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.CouponsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.NewsFeedInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.SocialProjectInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.presentation.screens.coupons.CouponsFragmentVM
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM

/** The coupons list, the news feed and a donation, driven through their view models as the screens drive them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentViewModelsTest {
    private val standIn = StandIn()
    private val shops = ShopsInteractorImpl(standIn.errors, EventsCenter(), standIn.api<ShopApi>(), standIn.database, standIn.pagingKeys)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun couponsListShowsTheConsumersCoupons() {
        val vm = CouponsFragmentVM(standIn.context, CouponsInteractorImpl(standIn.errors, standIn.api()))
        // Right after construction, before the page is shown, the state is LoadingOnce.
        assertTrue(vm.uiState.value is LoadingState.LoadingOnce)
        assertEquals(listOf(1, 2), vm.pagingData.shown().map { it.id })
    }

    @Test
    fun newsFeedFollowsTheCurrentCity() {
        val news = NewsFeedInteractorImpl(standIn.errors, standIn.context, standIn.api(), standIn.database)
        // Cities are fetched first so there is a current city when the view model starts.
        runBlocking { shops.fetchCities(pageSize = 1, isOnline = true) }
        val vm = NewsFeedFragmentVM(bundleOf("source" to "city"), standIn.context, Configurator(standIn.context), shops, news)
        val cityId = runBlocking { shops.getCurrentCity().getOrNull()!!.id }
        // The interactor's first page for the same city is the expected list, so the feed must
        // show exactly that.
        val expected = runBlocking { news.getOrders(cityId, null, 1, 20).getOrNull()!!.items.map { it.id } }
        assertEquals(expected, vm.pagingData.shown().map { it.id })
    }

    @Test
    fun newsFeedOfAShopIsEmptyWithoutACurrentShop() {
        val news = NewsFeedInteractorImpl(standIn.errors, standIn.context, standIn.api(), standIn.database)
        // An empty Bundle and no current shop: the flow emits but shows nothing, hence expectItems
        // = false.
        val vm = NewsFeedFragmentVM(Bundle(), standIn.context, Configurator(standIn.context), shops, news)
        assertEquals(emptyList<Int>(), vm.pagingData.shown(expectItems = false).map { it.id })
    }

    @Test
    fun donationGoesLoadingSuccessIdleAndARefusalIsAnError() {
        val consumer = ConsumerInteractorImpl(standIn.errors, standIn.context, standIn.api<FeedbackApi>(),
            standIn.api<ProfileApi>(), standIn.database, BusinessDataStore(standIn.context))
        val social = SocialProjectInteractorImpl(standIn.errors, standIn.api(), standIn.database)
        // Project 1 goes to Loading, then Success with amount 100, then back to Idle.
        assertEquals(
            listOf("Loading", "Success 100", "Idle"),
            donationStates(ToParticipateInSocialProjectFragmentVM(bundleOf("charity_id" to 1), standIn.context, consumer, social))
        )
        val refused = ToParticipateInSocialProjectFragmentVM(bundleOf("charity_id" to 2), standIn.context, consumer, social)
        val errors = mutableListOf<Throwable?>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Only errors are kept; the flow ends back in Idle as well.
        scope.launch { refused.donationState.collect { if (it is DonationLoadingState.Error) errors += it.throwable } }
        refused.donate(100)
        // Waits for both the error and the return to Idle.
        waitFor { errors.isNotEmpty() && refused.donationState.value is DonationLoadingState.Idle }
        scope.cancel()
        // single() also checks that only one error came.
        assertTrue(errors.single() is SocialProjectDonateException)
    }

    private fun donationStates(vm: ToParticipateInSocialProjectFragmentVM): List<String> {
        val seen = mutableListOf<String>()
        // Unconfined runs the collector on the thread that resumes it, without a dispatch, so each
        // state is recorded as soon as it is emitted.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch {
            vm.donationState.collect {
                when (it) {
                    is DonationLoadingState.Loading -> seen += "Loading"
                    is DonationLoadingState.Success -> seen += "Success ${it.amount}"
                    is DonationLoadingState.Error -> seen += "Error"
                    is DonationLoadingState.Idle -> if (seen.isNotEmpty()) seen += "Idle"
                }
            }
        }
        vm.donate(100)
        waitFor { seen.lastOrNull() == "Idle" }
        scope.cancel()
        return seen
    }

    /** Runs the main looper (the view models' scope) until [done], for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Checked before each turn, so a condition that never holds fails with "timed out"
            // after ten seconds.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs every task pending on the main looper, including the view models' coroutines.
            shadowOf(Looper.getMainLooper()).idle()
            // Leaves time for network calls on other threads.
            Thread.sleep(10)
        }
    }

    /** The items a list shows once the first load of this flow is over (or, not [expectItems], once a page came). */
    private fun <T : Any> Flow<PagingData<T>>.shown(expectItems: Boolean = true): List<T> {
        // On Main, so its work runs only when waitFor idles the looper.
        val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        val scope = CoroutineScope(Dispatchers.Main)
        // Set on the first PagingData, for empty lists where size stays 0.
        var emitted = false
        scope.launch { collectLatest { emitted = true; presenter.collectFrom(it) } }
        waitFor {
            val refresh = presenter.loadStateFlow.value?.refresh
            refresh is LoadState.Error || (if (expectItems) refresh is LoadState.NotLoading && presenter.size > 0 else emitted)
        }
        // One more pass so pending presenter updates reach the snapshot.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        (presenter.loadStateFlow.value?.refresh as? LoadState.Error)?.let { throw it.error }
        return presenter.snapshot().items
    }
}
