/*
 * Checks the first page of paging data that the bookings list and bonus-history view models
 * expose, backed by StandIn's API and in-memory database. Both tests read that page through
 * loaded. It collects the flow on a second thread while the test thread keeps pumping
 * Robolectric's main looper, where the view models' scope runs its work. Each test gets a fresh
 * StandIn, and tearDown stops it.
 */
package ua.com.wl.presentation.screens

import android.app.Application
import api.FeedbackApi
import api.ProfileApi
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.impl.BookingInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.HistoryInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn
import ua.com.wl.dlp.domain.interactors.impl.firstItems
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.presentation.screens.bookings.BookingsFragmentVM
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragmentVM
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryItem

/** The bookings list and the bonus history, driven through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherScreensViewModelsTest {
    private val standIn = StandIn()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun bookingsListShowsTheConsumersBookings() {
        val vm = BookingsFragmentVM(standIn.context, BookingInteractorImpl(standIn.errors, standIn.api(), standIn.database, standIn.pagingKeys))
        // The first page is expected to hold exactly one booking, with id 1.
        assertEquals(listOf(1), loaded(vm.pagingData).map { it.id })
    }

    @Test
    fun bonusHistoryHasADateHeaderBeforeEachNewDay() {
        // TransactionsHistoryFragmentVM also takes a consumer interactor, so one is built over the
        // same StandIn errors, context, APIs and database.
        val consumer = ConsumerInteractorImpl(standIn.errors, standIn.context, standIn.api<FeedbackApi>(), standIn.api<ProfileApi>(),
            standIn.database, BusinessDataStore(standIn.context))
        val vm = TransactionsHistoryFragmentVM(standIn.context, Configurator(standIn.context),
            HistoryInteractorImpl(standIn.errors, standIn.api(), standIn.database), consumer)
        val items = loaded(vm.pagingData)
        // Only ListItem entries carry transactions, and they are expected newest first: ids 3, 2,
        // 1.
        assertEquals(listOf(3, 2, 1), items.filterIsInstance<TransactionsHistoryItem.ListItem>().map { it.item!!.id })
        // Each of the three transactions falls on its own day, so each follows a header
        assertEquals(List(3) { listOf(true, false) }.flatten(), items.map { it is TransactionsHistoryItem.SeparatorItem })
        // The first entry must be a header whose formatted date text contains the year the test
        // data's transactions fall in.
        assertTrue((items[0] as TransactionsHistoryItem.SeparatorItem).date!!.contains("2026"))
    }

    /** The first page of [flow], read off the main thread while the main looper runs the view model's scope. */
    private fun <T : Any> loaded(flow: Flow<PagingData<T>>): List<T> {
        // runCatching lets a failure inside the reader thread travel back, so getOrThrow rethrows
        // it on the test thread.
        var items: Result<List<T>>? = null
        // Collecting on the test thread would block the very looper the view model's scope needs,
        // so a separate thread collects.
        val reader = Thread { items = runCatching { flow.firstItems() } }.apply { start() }
        // There is no deadline: the loop ends only when the reader thread finishes. The 10 ms
        // sleep gives the reader time between idles.
        while (reader.isAlive) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return items!!.getOrThrow()
    }
}
