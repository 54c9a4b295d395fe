package api;

import jc.a_2;
import jc.f_2;
import jc.n_2;
import jc.s_2;
import kotlin.coroutines.Continuation;
import orderrate.OrderRate;
import orderrate.OrderRateResult;
import orderraterequest.OrderRateRequest;
import retrofit2.Response;

public interface OrderRateApi {

    /**
     * Paths here have no leading slash, and responses are not wrapped in ApiResponse.
     */
    @f_2("api/mobile/v1/consumer/order-rates/{order_id}/")
    Object getOrderRate(@s_2("order_id") int orderId,
                        Continuation<? super Response<OrderRate>> cont);

    @f_2("api/mobile/v1/consumer/last-order-rate/")
    Object getLastOrderRate(Continuation<? super Response<OrderRate>> cont);

    /**
     * Same path as getOrderRate; only the method annotation and the body differ.
     */
    @n_2("api/mobile/v1/consumer/order-rates/{order_id}/")
    Object submitOrderRate(@s_2("order_id") int orderId,
                           @a_2 OrderRateRequest body,
                           Continuation<? super Response<OrderRateResult>> cont);
}
