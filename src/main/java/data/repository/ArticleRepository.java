package data.repository;

import androidx.paging.PagingData;
import androidx.paging.l0_2;

import articles.ArticleDetails;
import articles.HistoryItem;
import events.ArticleEvents;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import payload.Payload;
import transactions.TransactionItem;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.events.publisher.EventPublisher;

/**
 * Articles are typed as TransactionItem in lists and pages, and as ArticleDetails when fetched
 * singly.
 */
public interface ArticleRepository extends EventPublisher<ArticleEvents> {

    Object getArticle(int id, int shopId, Continuation<? super Result<ArticleDetails>> continuation);

    Flow<PagingData<TransactionItem>> pagedArticles(int id, l0_2 paging);

    Object getArticleList(int id, int page, Continuation<? super Result<? extends Payload<TransactionItem>>> continuation);

    /**
     * Takes the same id as pagedArticles, but yields HistoryItem pages.
     */
    Flow<PagingData<HistoryItem>> pagedArticleSummaries(int id, l0_2 paging);
}
