/*
 * Retrofit declarations on the v1 API that read the rating of one order, read the most recent
 * rating, and submit a rating with PATCH. The paths have no leading slash, so Retrofit appends
 * them to the base URL's path.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import kotlin.coroutines.Continuation;
import orderrate.OrderRate;
import orderrate.OrderRateResult;
import orderraterequest.OrderRateRequest;
import retrofit2.Response;

public interface OrderRateApi {

    @GET("api/mobile/v1/consumer/order-rates/{order_id}/")
    Object getOrderRate(@Path("order_id") int orderId,
                        Continuation<? super Response<OrderRate>> cont);

    @GET("api/mobile/v1/consumer/last-order-rate/")
    Object getLastOrderRate(Continuation<? super Response<OrderRate>> cont);

    /**
     * Uses the same path as getOrderRate; a PATCH with an OrderRateRequest body returns
     * OrderRateResult rather than OrderRate.
     */
    @PATCH("api/mobile/v1/consumer/order-rates/{order_id}/")
    Object submitOrderRate(@Path("order_id") int orderId,
                           @Body OrderRateRequest body,
                           Continuation<? super Response<OrderRateResult>> cont);
}
