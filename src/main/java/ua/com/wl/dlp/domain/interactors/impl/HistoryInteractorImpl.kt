/*
 * Fetches the balance history and the notification history from BalanceApi as numbered pages. Each
 * list is offered both as a single-page call and as a Paging flow built on PayloadPagingSource
 * with no page limit. Notification pages are written to the notification DAO as they load, so the
 * paged flow also fills the table. Marking notifications read sends one request and, on success,
 * emits an event on the publisher behind getEvents and emit.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.BalanceApi
import balance.TransactionItem
import errors.ErrorsMapper
import events.ArticleEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import notification.NotificationsPage
import notificationrequest.ReadNotificationsRequest
import notifications.NotificationEntity
import paging.PayloadPagingSource
import response.Payload
import ua.com.wl.data.repository.HistoryInteractor
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.events.publisher.SharedEventPublisher

/**
 * The balance history and the notification history. Fetched notifications are kept in the
 * notifications table (the first page replaces what was kept); notifications marked read are
 * published as [ArticleEvents.NotificationsRead].
 */
class HistoryInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val api: BalanceApi,
    private val database: UployalDatabase,
) : UseCase(errorsMapper), HistoryInteractor {

    /**
     * A single publisher is behind both getEvents and emit.
     */
    private val publisher = SharedEventPublisher<ArticleEvents>()

    override fun getEvents(): MutableSharedFlow<ArticleEvents> = publisher.events

    override suspend fun emit(collector: FlowCollector<in ArticleEvents>): Any? = publisher.emit(collector)

    /** A page of the balance history. */
    override suspend fun getArticleList(page: Int, pageSize: Int): Result<Payload<TransactionItem>?> =
        request({ api.getBalanceHistory(page, pageSize) }, null).map { it?.data }

    /**
     * The -1 lifts the page cap of PayloadPagingSource, so pages load until the server gives no
     * next page.
     */
    override fun transactionsHistory(initialPage: Int, paging: PagingConfig): Flow<PagingData<TransactionItem>> =
        Pager(paging, initialPage) { PayloadPagingSource(-1) { page, size -> getArticleList(page, size) } }.flow

    /** A page of the notification history, kept in the notifications table. */
    override suspend fun getArticle(page: Int, pageSize: Int): Result<NotificationsPage> =
        request({ api.getNotifications(page, pageSize) }, null).map { it?.data!! }
            .onSuccessSuspend { notifications ->
                val dao = database.notificationDao()
                // This runs before the per-item calls, so on a page-1 load runAction finishes
                // before any item of the new page is handled. Later pages skip it and only add
                // their items.
                if (page == 1) dao.runAction()
                // Each item of the page is passed on its own, in the server's order.
                notifications.items.forEach { dao.runActionFor(it) }
            }

    /**
     * Each notification page is rewrapped as a Payload of count, next, previous and items, so the
     * generic PayloadPagingSource can page it. Because the wrapped call is getArticle, every
     * loaded page is also stored.
     */
    override fun pagedArticleSummaries(initialPage: Int, paging: PagingConfig): Flow<PagingData<NotificationEntity>> =
        Pager(paging, initialPage) {
            // Any page-1 load, including a refresh that starts at page 1, triggers the reset step
            // in getArticle.
            PayloadPagingSource(-1) { page, size ->
                getArticle(page, size).map { Payload(it.count, it.next, it.previous, it.items) }
            }
        }.flow

    /**
     * The event carries the ids exactly as passed in. It is emitted only after the server answered
     * with success, and it is emitted even when success is false, since the mapped Boolean is not
     * checked.
     */
    override suspend fun markNotificationsRead(ids: List<Int>): Result<Boolean> =
        request({ api.markNotificationsRead(ReadNotificationsRequest(ids)) }, null)
            .map { it?.success == true }
            .onSuccessSuspend { publisher.events.emit(ArticleEvents.NotificationsRead(ids)) }
}
