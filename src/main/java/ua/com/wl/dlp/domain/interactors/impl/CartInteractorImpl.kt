/*
 * Runs cart operations for one shop. Database work is wrapped in dbCall/safeCall results, and
 * follow-up hooks run on success or error. Every emission of an observed cart flow restarts a
 * single status-collection coroutine, so only the latest status job stays active. A shared event
 * flow keeps the newest event for late subscribers.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.data.dao.OfferDao
import errors.ErrorsMapper
import data.repository.CartInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import offers.OfferItem
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase

class CartInteractorImpl(
    errorsMapper: ErrorsMapper,
    val database: UployalDatabase
) : UseCase(errorsMapper), CartInteractor {

    /**
     * Holds the one live status coroutine; emitCartStatus replaces it while holding the lock.
     */
    private var statusJob: Job? = null

    /**
     * With replay 1 and DROP_OLDEST, emitting never suspends and a new collector first receives
     * only the most recent event.
     */
    internal val cartEvents = MutableSharedFlow<Any>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * SupervisorJob keeps one failed status job from cancelling the scope and blocking later
     * launches.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Calls database.offerDao() on each access instead of caching the DAO.
     */
    val cartDao: OfferDao get() = database.offerDao()

    override fun cartFlow(shopId: Int, categoryId: Int) = cartDao.observeOffers(shopId, categoryId)
        .onEach {
            emitCartStatus(shopId)
        }

    override fun getCartEvents(): MutableSharedFlow<Any> = cartEvents

    override suspend fun cartItems(shopId: Int): Result<List<OfferItem>> = fetchCartOffers(shopId)

    override suspend fun fetchCart(shopId: Int): Result<Unit> = dbCall(database) {
        fetchCartFromServer(shopId)
    }

    @Synchronized
    override fun emitCartStatus(shopId: Int?) {
        // Cancelling first stops an older collection from overlapping the new one; @Synchronized
        // stops two callers from both launching.
        statusJob?.cancel()
        statusJob = scope.launch { collectCartStatus(shopId) }
    }

    override suspend fun deleteCart(shopId: Int): Result<Unit> = dbCall(database) {
        safeCall { deleteCartEntry(shopId) }
    }.onSuccess {
        onDeleteCartResult(shopId)
    }

    override suspend fun decPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit> =
        dbCall(database) {
            safeCall {
                decPreOrderCounterEntry(shopId, offerId, offerWeight) {
                    database.shopDao2().existsScheduleById(shopId)
                }
            }
        }.onSuccess {
            onDecPreOrderCounterSuccess(shopId)
        }.onError {
            // decPreOrderErrorHandler(shopId) builds a handler, which is then applied to the
            // error.
            decPreOrderErrorHandler(shopId)(it)
        }

    override fun cartFlow(shopId: Int) = cartDao.observeOfferCount(shopId)
        .onEach {
            emitCartStatus(shopId)
        }

    override suspend fun incPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit> =
        dbCall(database) {
            safeCall { incPreOrderCounterEntry(shopId, offerId, offerWeight) }
        }.onSuccess {
            onIncPreOrderCounterSuccess(shopId)
        }
}
