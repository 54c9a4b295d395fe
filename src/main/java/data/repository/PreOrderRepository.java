/*
 * Declares pre-order operations: fetching and placing pre-orders, listing history and pre-orders
 * one page at a time, checking status and rating. One-shot calls take a Continuation and deliver a
 * Result, and paged and live views come as Flows.
 */
package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import orderrate.OrderRateResult;
import orderraterequest.OrderRateRequest;
import orders.Order;
import preorder.PreOrder;
import preorder.PreOrderResponse;
import response.Payload;
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest;
import ua.com.wl.dlp.domain.Result;

public interface PreOrderRepository {

    /**
     * Delivers a PreOrderResponse, the same type placePreOrder delivers.
     */
    Object getPreOrder(int preorderId, Continuation<? super Result<PreOrderResponse>> continuation);

    Object getPreOrderHistory(int id, int page, Continuation<? super Result<? extends Payload<Order>>> continuation);

    /**
     * Pages of PreOrder, the same element type that pagedPreOrderHistory emits.
     */
    Object getPreOrderList(int id, int page, Continuation<? super Result<? extends Payload<PreOrder>>> continuation);

    /**
     * The Result holds a single Order for the id.
     */
    Object getPreOrderStatus(int id, Continuation<? super Result<Order>> continuation);

    Object placePreOrder(PreOrderRequest preOrderRequest, Continuation<? super Result<PreOrderResponse>> continuation);

    /**
     * Yields PreOrder pages, not the Order type that getPreOrderHistory returns.
     */
    Flow<PagingData<PreOrder>> pagedPreOrderHistory(int id, PagingConfig paging);

    /**
     * Emits Order pages, which is the element type of getPreOrderHistory, not of getPreOrderList.
     */
    Flow<PagingData<Order>> pagedPreOrders(int id, PagingConfig paging);

    /**
     * A Flow of single Order values for the id, not PagingData.
     */
    Flow<Order> observePreOrders(int id);

    /**
     * Rates the order: the Result wraps the rating as saved.
     */
    Object updatePreOrder(int id, OrderRateRequest preOrderUpdateRequest, Continuation<? super Result<? extends OrderRateResult>> continuation);
}
