/*
 * Wraps two APIs: pre-orders and orders are read and placed through PreOrderApi, and ratings go
 * through OrderRateApi. Most calls unwrap the data field of the answer, with non-null asserted for
 * single items. Only getPreOrderStatus writes to the database, through orderDao.updateOrder.
 * observePreOrders reads the same DAO, so an order fetched by id reaches its observers. Both paged
 * flows use PayloadPagingSource with -1, so pages load until the server gives no next page.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.OrderRateApi
import api.PreOrderApi
import errors.ErrorsMapper
import kotlinx.coroutines.flow.Flow
import orderrate.OrderRateResult
import orderraterequest.OrderRateRequest
import orders.Order
import paging.PayloadPagingSource
import preorder.PreOrder
import preorder.PreOrderResponse
import response.Payload
import ua.com.wl.data.repository.OrdersInteractor
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase

/**
 * Pre-orders placed and read, orders listed and read (read orders are kept in the orders table),
 * and orders rated. The paged lists start at the page given.
 */
class OrdersInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val apiV1: OrderRateApi,
    private val apiV2: PreOrderApi,
    private val database: UployalDatabase,
    pagingKeysDataStore: PagingKeysDataStore,
) : UseCase(errorsMapper), OrdersInteractor {

    /**
     * The created pre-order is taken from the answer's data field, which is asserted non-null.
     */
    override suspend fun placePreOrder(preOrderRequest: PreOrderRequest): Result<PreOrderResponse> =
        request({ apiV2.createPreOrder(preOrderRequest) }, null).map { it?.data!! }

    /**
     * The pre-order is read from the data field, which is asserted non-null.
     */
    override suspend fun getPreOrder(preorderId: Int): Result<PreOrderResponse> =
        request({ apiV2.getPreOrder(preorderId) }, null).map { it?.data!! }

    /** A page of pre-orders. */
    override suspend fun getPreOrderList(page: Int, pageSize: Int): Result<Payload<PreOrder>?> =
        request({ apiV2.getPreOrders(page, pageSize) }, null).map { it?.data }

    /** A page of orders. */
    override suspend fun getPreOrderHistory(page: Int, pageSize: Int): Result<Payload<Order>?> =
        request({ apiV2.getOrders(page, pageSize) }, null).map { it?.data }

    /** One order, read from the server and kept in the orders table. */
    override suspend fun getPreOrderStatus(orderId: Int): Result<Order> =
        request({ apiV2.getOrder(orderId) }, null).map { it?.data!! }
            .onSuccessSuspend { database.orderDao().updateOrder(it) }

    /**
     * Pages PreOrder items through getPreOrderList and starts at initialPage.
     */
    override fun pagedPreOrderHistory(initialPage: Int, paging: PagingConfig): Flow<PagingData<PreOrder>> =
        Pager(paging, initialPage) { PayloadPagingSource(-1) { page, size -> getPreOrderList(page, size) } }.flow

    /**
     * Pages Order items through getPreOrderHistory and starts at initialPage.
     */
    override fun pagedPreOrders(initialPage: Int, paging: PagingConfig): Flow<PagingData<Order>> =
        Pager(paging, initialPage) { PayloadPagingSource(-1) { page, size -> getPreOrderHistory(page, size) } }.flow

    /**
     * Reads the same orderDao that getPreOrderStatus writes to, so a refetched order is emitted
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observePreOrders(orderId: Int): Flow<Order> = database.orderDao().observeOrder(orderId) as Flow<Order>

    /**
     * Posts the rating for orderId. The whole response, not a data field, is the result.
     */
    override suspend fun updatePreOrder(orderId: Int, rate: OrderRateRequest): Result<OrderRateResult> =
        request({ apiV1.submitOrderRate(orderId, rate) }, null).map { it!! }
}
