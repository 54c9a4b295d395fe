package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import balance.TransactionItem;
import events.ArticleEvents;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import notification.NotificationsPage;
import notifications.NotificationEntity;
import response.Payload;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.events.publisher.EventPublisher;

/**
 * Balance history is typed as TransactionItem in lists and pages, and notifications as
 * NotificationsPage when fetched a page at a time.
 */
public interface ArticleRepository extends EventPublisher<ArticleEvents> {

    Object getArticle(int id, int shopId, Continuation<? super Result<NotificationsPage>> continuation);

    Flow<PagingData<TransactionItem>> transactionsHistory(int id, PagingConfig paging);

    Object getArticleList(int id, int page, Continuation<? super Result<? extends Payload<TransactionItem>>> continuation);

    /**
     * Takes the same id as transactionsHistory, but yields notification pages.
     */
    Flow<PagingData<NotificationEntity>> pagedArticleSummaries(int id, PagingConfig paging);
}
