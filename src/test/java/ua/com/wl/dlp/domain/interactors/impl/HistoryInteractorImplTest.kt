/*
 * Checks the signed-in consumer's balance and notification histories, each test on its own StandIn
 * server and database. Paged reads go through firstItems; page reads call the interactor with a
 * page number and size and read its items and previous link.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.paging.PagingConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ua.com.wl.dlp.domain.Result

/** The balance and notification histories, as the history screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryInteractorImplTest {
    private val standIn = StandIn()
    /**
     * Declared after standIn, so it is built only once the consumer is signed in.
     */
    private val interactor = HistoryInteractorImpl(standIn.errors, standIn.api(), standIn.database)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun balanceHistoryIsPagedNewestFirst() = runBlocking {
        assertEquals(listOf(3, 2, 1), interactor.transactionsHistory(1, PagingConfig(20)).firstItems().map { it.id })
        // Page 2 with 2 per page: of the three entries, newest first, only entry 1 is left.
        val second = interactor.getArticleList(2, 2).getOrNull()!!
        assertEquals(listOf(1), second.items.map { it.id })
        // The second page points back to page 1.
        assertEquals(1, second.previous)
    }

    @Test
    fun notificationsMarkedReadComeBackRead() = runBlocking {
        assertEquals(listOf(3, 2, 1), interactor.pagedArticleSummaries(1, PagingConfig(20)).firstItems().map { it.id })
        assertTrue(interactor.markNotificationsRead(listOf(2, 3)).getOrNull()!!)
        // Only 2 and 3 were marked, yet all three come back read, so entry 1 was already read.
        assertEquals(listOf(true, true, true), interactor.getArticle(1, 20).getOrNull()!!.items.map { it.isRead })
    }

    @Test
    fun markingAnotherConsumersNotificationFails() = runBlocking {
        // Id 99 is not among this consumer's notifications, so the call yields Result.Error.
        assertEquals("NOT_FOUND", (interactor.markNotificationsRead(listOf(99)) as Result.Error).error.message)
    }
}
