/*
 * Checks that BookingFragmentVM can read a booking created through the same BookingInteractorImpl,
 * and can cancel it. The booking id reaches the view model through the "table_reservation_id"
 * argument. Cancelling starts when BookingState.Empty is written to state, and completes through
 * deleteState once the main looper is idled. idleUntil pumps that looper for up to ten seconds and
 * then asserts the condition holds.
 */
package ua.com.wl.presentation.screens.bookings

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import booking.BookingRequest
import kotlinx.coroutines.runBlocking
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
import ua.com.wl.dlp.domain.interactors.impl.BookingInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM
import ua.com.wl.presentation.screens.bookings.booking.BookingState
import ua.com.wl.presentation.screens.bookings.booking.ProgressState
import ua.com.wl.utils.NetworkStatusTracker

/** The booking screen's view model: the booking is read, shared and cancelled as its fragment does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingFragmentVMTest {
    private val standIn = StandIn()
    private val interactor = BookingInteractorImpl(standIn.errors, standIn.api(), standIn.database, standIn.pagingKeys)

    @After
    fun tearDown() = standIn.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun bookingIsReadAndCancelled() {
        val id = runBlocking {
            // getOrNull()!! makes the test fail at once if the booking cannot be created.
            interactor.createBooking(BookingRequest(2, "2030-05-01 19:30", true, 3, 1, false, false, "Birthday")).getOrNull()!!.bookingId
        }
        val vm = BookingFragmentVM(bundleOf("table_reservation_id" to id), standIn.context, interactor,
            NetworkStatusTracker(standIn.context), Configurator(standIn.context))
        // getBooking is a suspend call, so each poll runs it under runBlocking while the main
        // looper is idled between attempts.
        idleUntil { runBlocking { vm.getBooking() } != null }
        // The booking is expected back with 3 guests.
        assertEquals(3, runBlocking { vm.getBooking() }!!.guestsCount)

        vm.state.value = BookingState.Empty.INSTANCE
        // The wait ends only once deleteState holds a Result wrapping a ProgressState.Failure. Any
        // other state keeps the loop running.
        idleUntil { ((vm.deleteState.value as? DeleteState.Result)?.value as? ProgressState.Failure) != null }
        // The success flag on that Failure value is what reports the outcome, and here it is
        // expected to be true.
        assertTrue(((vm.deleteState.value as DeleteState.Result).value as ProgressState.Failure).success)
        // After cancelling, the booking is read again and is expected to carry the status
        // "CANCELLED".
        assertEquals("CANCELLED", runBlocking { vm.getBooking() }!!.status)
    }
}
