/*
 * Retrofit declarations for reservations: list, read one, cancel and create. Reading and
 * cancelling share the booking-id path and differ only in method, GET versus DELETE.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import reservation.CreatedReservation;
import booking.BookingRequest;
import bookings.Booking;
import response.ApiResponse;
import response.OperationResult;
import response.Payload;
import retrofit2.Response;

public interface ReservationApi {

    /**
     * A null page or page_size is left out of the query.
     */
    @GET("/api/mobile/v2/reservation/")
    Object getReservations(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<Booking>>>> cont);

    /**
     * A single booking comes back unwrapped, while the list arrives inside ApiResponse and
     * Payload.
     */
    @GET("/api/mobile/v2/reservation/{booking_id}/")
    Object getReservation(
            @Path("booking_id") int bookingId,
            Continuation<? super Response<Booking>> cont);

    @DELETE("/api/mobile/v2/reservation/{booking_id}/")
    Object cancelReservation(
            @Path("booking_id") int bookingId,
            Continuation<? super Response<OperationResult>> cont);

    /**
     * POST to the collection path with a BookingRequest body; the answer type is
     * CreatedReservation, not Booking.
     */
    @POST("/api/mobile/v2/reservation/")
    Object createReservation(
            @Body BookingRequest body,
            Continuation<? super Response<CreatedReservation>> cont);
}
