/*
 * Retrofit declarations to create and read pre-orders and to read orders. Every path lacks a
 * leading slash, so each is resolved against the base URL's path. Creating and reading a single
 * pre-order both answer with PreOrderResponse, while the list call pages PreOrder items.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import orders.Order;
import preorder.PreOrder;
import preorder.PreOrderResponse;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest;

public interface PreOrderApi {

    @POST("api/mobile/v2/pre-order/")
    Object createPreOrder(@Body PreOrderRequest body,
                          Continuation<? super Response<ApiResponse<PreOrderResponse>>> cont);

    @GET("api/mobile/v2/pre-order/{pre_order_id}/")
    Object getPreOrder(@Path("pre_order_id") int preOrderId,
                       Continuation<? super Response<ApiResponse<PreOrderResponse>>> cont);

    /**
     * Uses the same path as createPreOrder but with GET; a null page or page_size is left out of
     * the query.
     */
    @GET("api/mobile/v2/pre-order/")
    Object getPreOrders(@Query("page") Integer page,
                        @Query("page_size") Integer pageSize,
                        Continuation<? super Response<ApiResponse<Payload<PreOrder>>>> cont);

    /**
     * Orders are read through their own path and are paged as a Payload of Order, separately from
     * pre-orders.
     */
    @GET("api/mobile/v2/order/")
    Object getOrders(@Query("page") Integer page,
                     @Query("page_size") Integer pageSize,
                     Continuation<? super Response<ApiResponse<Payload<Order>>>> cont);

    /**
     * orderId goes into the path, and the single Order comes back wrapped in ApiResponse.
     */
    @GET("api/mobile/v2/order/{order_id}/")
    Object getOrder(@Path("order_id") int orderId,
                    Continuation<? super Response<ApiResponse<Order>>> cont);
}
