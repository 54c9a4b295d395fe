/*
 * Declares the order storage operations as suspend-style methods that take a Kotlin Continuation:
 * insert, update, lookup and existence checks by id, and an offers delete. It also declares a Flow
 * that observes one order and a paging source of orders.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import orders.Order;

public interface OrderDao {
    public abstract Object deleteOffers(Continuation<? super Unit> continuation);

    public abstract Object getOrder(int id, Continuation<? super Order> continuation);

    public abstract OrderPagingSource getOrdersPagingSource();

    public abstract Object hasOrder(int id, Continuation<? super Boolean> continuation);

    public abstract Object insertOrder(Order order, Continuation<? super Unit> continuation);

    public abstract Flow observeOrder(int id);

    public abstract Object updateOrder(Order order, Continuation<? super Unit> continuation);
}
