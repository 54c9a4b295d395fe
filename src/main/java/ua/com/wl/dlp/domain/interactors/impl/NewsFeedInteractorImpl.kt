package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.NewsApi
import articles.Article
import errors.ErrorsMapper
import events.OrderEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import news.NewsItem
import paging.PayloadPagingSource
import response.Payload
import ua.com.wl.data.repository.NewsFeedInteractor
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.events.publisher.SharedEventPublisher
import view.ViewResponse

/**
 * The news feed of a city or a shop, its articles, and views counted; a counted view is published
 * as [OrderEvents.NewsViewed].
 */
class NewsFeedInteractorImpl(
    errorsMapper: ErrorsMapper,
    context: Context,
    private val api: NewsApi,
    database: UployalDatabase,
) : UseCase(errorsMapper), NewsFeedInteractor {

    private val publisher = SharedEventPublisher<OrderEvents>()

    override fun getEvents(): MutableSharedFlow<OrderEvents> = publisher.events

    override suspend fun emit(collector: FlowCollector<in OrderEvents>): Any? = publisher.emit(collector)

    override suspend fun getOrder(articleId: Int): Result<Article> =
        request({ api.getArticle(articleId) }, null).map { it?.data!! }

    /** Counts a view of the news item. */
    override suspend fun getOrderStatus(itemId: Int): Result<ViewResponse> =
        request({ api.markNewsViewed(itemId) }, null).map { it?.data!! }
            .onSuccessSuspend { publisher.events.emit(OrderEvents.NewsViewed(itemId)) }

    /** A page of the feed of the city or the shop. */
    override suspend fun getOrders(cityId: Int?, shopId: Int?, page: Int, pageSize: Int): Result<Payload<NewsItem>?> =
        request({ api.getNews(cityId, shopId, page, pageSize) }, null).map { it?.data }

    /** The feed from page [initialPage] on, [pagesCount] pages at most (-1: all). */
    override fun pagedOrders(
        cityId: Int?,
        shopId: Int?,
        pagesCount: Int,
        initialPage: Int,
        paging: PagingConfig,
    ): Flow<PagingData<NewsItem>> = Pager(paging, initialPage) {
        PayloadPagingSource(pagesCount) { page, size -> getOrders(cityId, shopId, page, size) }
    }.flow
}
