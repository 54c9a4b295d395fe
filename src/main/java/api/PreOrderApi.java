package api;

import jc.a_2;
import jc.f_2;
import jc.o;
import jc.s_2;
import jc.t_2;
import kotlin.coroutines.Continuation;
import order.OrderDetails;
import order.OrderItem;
import preorder.PreOrder;
import preorder.PreOrderResponse;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest;

public interface PreOrderApi {

    /**
     * Paths in this interface have no leading slash, unlike most others in this package.
     */
    @o("api/mobile/v2/pre-order/")
    Object createPreOrder(@a_2 PreOrderRequest body,
                          Continuation<? super Response<ApiResponse<PreOrderResponse>>> cont);

    @f_2("api/mobile/v2/pre-order/{pre_order_id}/")
    Object getPreOrder(@s_2("pre_order_id") int preOrderId,
                       Continuation<? super Response<ApiResponse<PreOrderResponse>>> cont);

    /**
     * Pre-orders and orders are listed by separate endpoints with their own item types.
     */
    @f_2("api/mobile/v2/pre-order/")
    Object getPreOrders(@t_2("page") Integer page,
                        @t_2("page_size") Integer pageSize,
                        Continuation<? super Response<ApiResponse<Payload<PreOrder>>>> cont);

    @f_2("api/mobile/v2/order/")
    Object getOrders(@t_2("page") Integer page,
                     @t_2("page_size") Integer pageSize,
                     Continuation<? super Response<ApiResponse<Payload<OrderItem>>>> cont);

    /**
     * orderId addresses the order/ path, not pre-order/; the two ids are requested separately.
     */
    @f_2("api/mobile/v2/order/{order_id}/")
    Object getOrder(@s_2("order_id") int orderId,
                    Continuation<? super Response<ApiResponse<OrderDetails>>> cont);
}
