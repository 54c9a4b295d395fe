package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.ReservationApi
import booking.BookingRequest
import bookings.Booking
import errors.ErrorsMapper
import kotlinx.coroutines.flow.Flow
import paging.PayloadPagingSource
import reservation.CreatedReservation
import response.Payload
import ua.com.wl.data.repository.BookingsInteractor
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase

/**
 * Table reservations: made, listed, read (and kept in the bookings table) and cancelled.
 */
class BookingInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val api: ReservationApi,
    private val database: UployalDatabase,
    pagingKeysDataStore: PagingKeysDataStore,
) : UseCase(errorsMapper), BookingsInteractor {

    override suspend fun createBooking(bookingRequest: BookingRequest): Result<CreatedReservation> =
        request({ api.createReservation(bookingRequest) }, null).map { it!! }

    /** A page of reservations. */
    override suspend fun getProductSearchResults(page: Int, pageSize: Int): Result<Payload<Booking>?> =
        request({ api.getReservations(page, pageSize) }, null).map { it?.data }

    override fun pagedProducts(initialPage: Int, paging: PagingConfig): Flow<PagingData<Booking>> =
        Pager(paging, initialPage) { PayloadPagingSource(-1) { page, size -> getProductSearchResults(page, size) } }.flow

    /** One reservation, read from the server and kept in the bookings table. */
    override suspend fun getProduct(id: Int): Result<Booking> =
        request({ api.getReservation(id) }, null).map { it!! }.onSuccessSuspend { store(it) }

    /** The reservation as kept in the bookings table. */
    override suspend fun getProductReviews(id: Int): Result<Booking> =
        database.bookingDao().getShopById(id)?.let { Result.Success(it) }
            ?: Result.Error(NoSuchElementException("No booking $id"))

    @Suppress("UNCHECKED_CAST")
    override fun observeProduct(id: Int): Flow<Booking> = database.bookingDao().observeShopsByCityId(id) as Flow<Booking>

    /** Cancels the reservation; the kept copy is read again to show its new status. */
    override suspend fun isFavorite(id: Int): Result<Boolean> =
        request({ api.cancelReservation(id) }, null).map { it?.success == true }
            .onSuccessSuspend { if (database.bookingDao().existsById(id)) getProduct(id) }

    private suspend fun store(booking: Booking) {
        val dao = database.bookingDao()
        if (dao.existsById(booking.id)) dao.update(booking) else dao.insert(booking)
    }
}
