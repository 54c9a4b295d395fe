package api;

import jc.a_2;
import jc.b_2;
import jc.f_2;
import jc.o;
import jc.s_2;
import jc.t_2;
import kotlin.coroutines.Continuation;
import reservation.CreatedReservation;
import reservation.ReservationDetails;
import reservation.ReservationItem;
import reservationrequest.BookingRequest;
import response.ApiResponse;
import response.OperationResult;
import response.Payload;
import retrofit2.Response;

public interface ReservationApi {

    /**
     * page and pageSize are boxed so either can be passed as null.
     */
    @f_2("/api/mobile/v2/reservation/")
    Object getReservations(
            @t_2("page") Integer page,
            @t_2("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<ReservationItem>>>> cont);

    /**
     * The detail response is not wrapped in ApiResponse, unlike the list call.
     */
    @f_2("/api/mobile/v2/reservation/{booking_id}/")
    Object getReservation(
            @s_2("booking_id") int bookingId,
            Continuation<? super Response<ReservationDetails>> cont);

    /**
     * Same path as getReservation; only the method annotation differs.
     */
    @b_2("/api/mobile/v2/reservation/{booking_id}/")
    Object cancelReservation(
            @s_2("booking_id") int bookingId,
            Continuation<? super Response<OperationResult>> cont);

    @o("/api/mobile/v2/reservation/")
    Object createReservation(
            @a_2 BookingRequest body,
            Continuation<? super Response<CreatedReservation>> cont);
}
