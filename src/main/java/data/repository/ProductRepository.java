/*
 * Declares access to Booking values by integer id: one-shot fetches wrapped in Result, a Payload
 * page by number, a paged Flow and a live Flow, plus a Boolean favourite check and creation of a
 * reservation from a BookingRequest.
 */
package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import booking.BookingRequest;
import bookings.Booking;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import reservation.CreatedReservation;
import response.Payload;
import ua.com.wl.dlp.domain.Result;

public interface ProductRepository {

    Object getProduct(int id, Continuation<? super Result<Booking>> continuation);

    Flow<PagingData<Booking>> pagedProducts(int id, PagingConfig paging);

    /**
     * Delivers a single Booking, the same type as getProduct, not a list.
     */
    Object getProductReviews(int id, Continuation<? super Result<Booking>> continuation);

    Object getProductSearchResults(int id, int page, Continuation<? super Result<? extends Payload<Booking>>> continuation);

    Flow<Booking> observeProduct(int id);

    Object isFavorite(int id, Continuation<? super Result<Boolean>> continuation);

    /**
     * The Result holds a CreatedReservation.
     */
    Object createBooking(BookingRequest bookingRequest, Continuation<? super Result<CreatedReservation>> continuation);
}
