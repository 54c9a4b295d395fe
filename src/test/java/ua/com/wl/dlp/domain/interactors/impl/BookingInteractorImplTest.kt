/*
 * Checks BookingInteractorImpl, built from the parts of StandIn, which is stopped after each test.
 * A booking is made, listed first, read back and cancelled, and a second cancel is refused.
 * Requests with a past time or no guests are refused with VALIDATION_ERROR.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.paging.PagingConfig
import booking.BookingRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ua.com.wl.dlp.domain.Result

/** Booking a table, the list of bookings and cancelling one, as the booking screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingInteractorImplTest {
    private val standIn = StandIn()
    private val interactor = BookingInteractorImpl(standIn.errors, standIn.api(), standIn.database, standIn.pagingKeys)

    @After
    fun tearDown() = standIn.stop()

    /**
     * Defaults are shop 2, a time in the future and three guests; each refusal case changes one of
     * them.
     */
    private fun request(shop: Int = 2, at: String = "2030-05-01 19:30", guests: Int = 3) =
        BookingRequest(shop, at, true, guests, 1, false, false, "Birthday")

    @Test
    fun bookedTableIsListedAndCancelled() = runBlocking {
        val id = interactor.createBooking(request()).getOrNull()!!.bookingId
        // The new booking comes before booking 1, which the server already holds.
        assertEquals(listOf(id, 1), interactor.pagedProducts(1, PagingConfig(20)).firstItems().map { it.id })
        assertEquals("Green Glass at the Station", interactor.getProduct(id).getOrNull()!!.shop!!.name)
        // isFavorite cancels the booking here and returns true; the next read shows it as
        // cancelled.
        assertTrue(interactor.isFavorite(id).getOrNull()!!)
        assertEquals("CANCELLED", interactor.getProductReviews(id).getOrNull()!!.status)
        // A second cancel of the same booking is refused.
        assertEquals("ALREADY_CANCELLED", (interactor.isFavorite(id) as Result.Error).error.message)
    }

    @Test
    fun bookingInThePastOrWithoutGuestsIsRefused() = runBlocking {
        assertEquals("VALIDATION_ERROR", (interactor.createBooking(request(at = "2020-01-01 10:00")) as Result.Error).error.message)
        assertEquals("VALIDATION_ERROR", (interactor.createBooking(request(guests = 0)) as Result.Error).error.message)
    }
}
