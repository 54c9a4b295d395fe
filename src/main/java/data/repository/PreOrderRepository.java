package data.repository;

import androidx.paging.PagingData;
import androidx.paging.l0_2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import payload.Payload;
import preorderdata.PreOrder;
import preorderdata.PreOrderResponse;
import preorderdetails.PreOrderDetails;
import preorderdetails.PreOrderHistoryEntry;
import preorderrequests.PreOrderUpdateRequest;
import preorders.Order;
import preorderupdates.PreOrderUpdate;
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest;
import ua.com.wl.dlp.domain.Result;

public interface PreOrderRepository {

    Object getPreOrder(int preorderId, Continuation<? super Result<PreOrderDetails>> continuation);

    Object getPreOrderHistory(int id, int page, Continuation<? super Result<? extends Payload<PreOrderHistoryEntry>>> continuation);

    Object getPreOrderList(int id, int page, Continuation<? super Result<? extends Payload<PreOrder>>> continuation);

    Object getPreOrderStatus(int id, Continuation<? super Result<PreOrderResponse>> continuation);

    Object placePreOrder(PreOrderRequest preOrderRequest, Continuation<? super Result<PreOrderResponse>> continuation);

    /**
     * Yields PreOrder pages, not the PreOrderHistoryEntry type that getPreOrderHistory returns.
     */
    Flow<PagingData<PreOrder>> pagedPreOrderHistory(int id, l0_2 paging);

    /**
     * Yields Order items, as observePreOrders does, rather than the PreOrder items of
     * getPreOrderList.
     */
    Flow<PagingData<Order>> pagedPreOrders(int id, l0_2 paging);

    Flow<Order> observePreOrders(int id);

    /**
     * The Result wraps some subtype of PreOrderUpdate, so callers may need to check which one.
     */
    Object updatePreOrder(int id, PreOrderUpdateRequest preOrderUpdateRequest, Continuation<? super Result<? extends PreOrderUpdate>> continuation);
}
