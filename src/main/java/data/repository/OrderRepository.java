/*
 * Declares order access by integer id: one order as an Article, its status as a ViewResponse, and
 * NewsItem listings either as one Payload page or as a paged Flow. The repository is also an
 * EventPublisher of OrderEvents. DefaultImpls fills in omitted filters and paging numbers from a
 * bit mask before calling pagedOrders.
 */
package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import events.OrderEvents;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import articles.Article;
import news.NewsItem;
import response.Payload;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.events.publisher.EventPublisher;
import view.ViewResponse;

public interface OrderRepository extends EventPublisher<OrderEvents> {

    public static final class DefaultImpls {

        // Substitutes default arguments for the bits set in mask.
        public static Flow pagedOrders$default(
                OrderRepository orderRepository,
                Integer shopId,
                Integer categoryId,
                PagingConfig paging,
                int mask
        ) {
            // Bits 1 and 2 replace shopId and categoryId with null, so both may reach pagedOrders
            // as null.
            if ((mask & 1) != 0) {
                shopId = null;
            }
            if ((mask & 2) != 0) {
                categoryId = null;
            }
            // Bit 4 sets page to -1 and bit 8 sets pageSize to 1, and each is 0 otherwise. For
            // example, mask 12 keeps both ids and passes page -1 and pageSize 1, while mask 3
            // passes two nulls, page 0 and pageSize 0.
            return orderRepository.pagedOrders(
                    shopId,
                    categoryId,
                    (mask & 4) != 0 ? -1 : 0,
                    (mask & 8) != 0 ? 1 : 0,
                    paging
            );
        }
    }

    Object getOrder(int orderId, Continuation<? super Result<Article>> continuation);

    Object getOrderStatus(int orderId, Continuation<? super Result<ViewResponse>> continuation);

    Object getOrders(Integer shopId, Integer categoryId, int page, int pageSize, Continuation<? super Result<? extends Payload<NewsItem>>> continuation);

    Flow<PagingData<NewsItem>> pagedOrders(Integer shopId, Integer categoryId, int page, int pageSize, PagingConfig paging);
}
