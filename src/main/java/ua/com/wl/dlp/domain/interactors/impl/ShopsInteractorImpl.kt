/*
 * Keeps shops, chains and cities from ShopApi in the local database and serves them back, mostly
 * as DAO flows. Network answers are written by ShopsAssistant or directly by the DAOs, and the
 * stored rows are then read back, so callers see the cached form rather than the raw response.
 * Paged lists use the file-private RemotePagingSource, whose fetch lambdas request a page and
 * store it in one step. Choosing a current shop or chain changes DAO flags and then publishes
 * ShopChanged on eventsCenter. Many public methods are plain aliases of one another.
 */
package ua.com.wl.dlp.domain.interactors.impl

import a7.toShop
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.withTransaction
import api.ShopApi
import chains.Chain
import chains.ChainItem
import city.City
import data.repository.ShopsInteractor
import errors.ErrorsMapper
import events.AppEvent
import g6.toChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import model.BookingInfo
import response.Payload
import shops.Shop
import shops.ShopResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.assistants.ShopsAssistant

/**
 * Shops, chains and cities over [ShopApi], cached in [database] by [ShopsAssistant]. Changing the
 * current shop or chain publishes [AppEvent.ShopChanged] on [eventsCenter].
 */
class ShopsInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val eventsCenter: EventsCenter<AppEvent>,
    private val api: ShopApi,
    private val database: UployalDatabase,
    private val pagingKeysDataStore: PagingKeysDataStore,
) : UseCase(errorsMapper), ShopsInteractor {

    /**
     * One assistant is shared by every method here, and it writes shop and city answers to
     * database.
     */
    private val assistant = ShopsAssistant(database)
    /**
     * These are getters, so each use asks database for its DAO.
     */
    private val cityDao get() = database.cityDao()
    private val shopDao get() = database.shopDao()

    /** Runs a database step; a thrown error becomes [Result.Error]. */
    private suspend fun <T> dbCall(block: suspend () -> T): Result<T> =
        try {
            // The block is not run in a transaction here; only saveCurrentChainId wraps its steps
            // in withTransaction.
            Result.Success(block())
        } catch (e: Exception) {
            // Any exception thrown by a DAO call or by selectShop ends up here as an error result.
            Result.Error(e)
        }

    /** The data of a successful answer; a failed one throws its mapped error. */
    private fun <T> Result<T?>.orThrow(): T? = when (this) {
        is Result.Success -> data
        is Result.Error -> throw error
    }

    // ---- cities ----

    override suspend fun getNativeCity(): Result<City?> = dbCall { cityDao.getNativeCity() }

    /**
     * Both names read the stored native city.
     */
    override suspend fun getCurrentCity(): Result<City?> = getNativeCity()

    /**
     * Offline, this reads only the stored native city. Online, it requests page 1 and takes its
     * first city, which the assistant then stores. An empty page succeeds with null and stores
     * nothing.
     */
    override suspend fun fetchCities(pageSize: Int, isOnline: Boolean): Result<City?> {
        if (!isOnline) return getNativeCity()
        return request({ api.getCities(1, pageSize) }, null)
            .map { it?.data?.items?.firstOrNull() }
            .onSuccessSuspend { city -> if (city != null) assistant.setCityLogWithoutRegistration(city) }
    }

    override suspend fun getCities(page: Int, pageSize: Int): Result<Payload<City>?> =
        request({ api.getCities(page, pageSize) }, null).map { it?.data }

    /**
     * Offline, the DAO's own paging source serves the stored cities. Online, a RemotePagingSource
     * starts at the given page and uses the config's page size.
     */
    override fun getCities(isOnline: Boolean, page: Int, config: PagingConfig): Flow<PagingData<City>> =
        if (!isOnline) Pager(config) { cityDao.getCities() }.flow
        else Pager(config) {
            RemotePagingSource(page, config.pageSize) { p, size ->
                val payload = request({ api.getCities(p, size) }, null).orThrow()?.data
                // Each fetched city keeps the isNative flag of its stored copy, or false when none
                // is stored, so paging the list does not drop the chosen native city.
                val cities = payload?.items.orEmpty().map { city ->
                    val stored = cityDao.getCityById(city.id)
                    city.copy(isNative = stored?.isNative ?: false).also {
                        // A city that is not yet stored is inserted. A stored one leads to
                        // deleteCity only when the merged copy differs from it.
                        if (stored == null) cityDao.insertCity(it) else if (it != stored) cityDao.deleteCity(it)
                    }
                }
                // hasNext is true when the payload has a next link. A null payload gives an empty
                // page and ends paging.
                cities to (payload?.next != null)
            }
        }.flow

    /**
     * Marks the city with this id as native through the DAO.
     */
    override suspend fun saveNativeCity(cityId: Int): Result<Unit> = dbCall { cityDao.updateNativeCity(cityId) }

    /**
     * Both names return the DAO flow of the native city.
     */
    override fun observeCity(): Flow<City?> = cityDao.observeNativeCity()

    override fun observeCurrentCity(): Flow<City?> = observeCity()

    // ---- shops ----

    override suspend fun loadShop(shopId: Int): Result<Shop?> =
        request({ api.getShop(shopId) }, null)
            .map { it?.data }
            .let { result ->
                when (result) {
                    is Result.Success -> dbCall {
                        // The answer is stored first, and the shop is then read back by id, so the
                        // result is the stored row.
                        result.data?.let { assistant.processShopResponse(it) }
                        // When the answer has no data, this still returns whatever is stored for
                        // the id, possibly null.
                        shopDao.getScheduleById(shopId)
                    }
                    is Result.Error -> result
                }
            }

    /**
     * Cache first: a stored shop is returned with no request.
     */
    override suspend fun getShop(shopId: Int): Result<Shop?> {
        val stored = dbCall { shopDao.getScheduleById(shopId) }
        // When the stored read gives no shop, whether it is null or an error, the shop is loaded
        // from the server.
        return if (stored.getOrNull() != null) stored else loadShop(shopId)
    }

    /**
     * This and shopById are aliases of getShop.
     */
    override suspend fun getShopById(shopId: Int): Result<Shop?> = getShop(shopId)

    override suspend fun shopById(shopId: Int): Result<Shop?> = getShop(shopId)

    /**
     * Always goes to the server, skipping the cache check in getShop.
     */
    override suspend fun updateShop(shopId: Int): Result<Shop?> = loadShop(shopId)

    /**
     * Writes the given shop directly through the DAO.
     */
    override suspend fun saveShop(shop: Shop): Result<Unit> = dbCall { shopDao.insertSchedule(shop) }

    override fun observeShop(shopId: Int): Flow<Shop?> = shopDao.observeShop(shopId)

    override fun getShopFlow(shopId: Int): Flow<Shop?> = observeShop(shopId)

    override fun getShops(
        cityId: Int?,
        chainId: Int?,
        sort: String?,
        location: String?,
        query: String?,
        isPendingAllowed: Boolean,
        isChainSupported: Boolean,
        config: PagingConfig,
    ): Flow<PagingData<Shop>> = Pager(config) {
        // Always starts at page 1. Each page is stored through the assistant together with the
        // search query, and the shops are then read back by id, so ids not found after storing
        // drop out of the page.
        RemotePagingSource(1, config.pageSize) { page, size ->
            val payload = request({ api.getShops(cityId, chainId, query, sort, location, isPendingAllowed, page, size) }, null)
                .orThrow()?.data
            // A null payload gives an empty, last page.
            if (payload == null) emptyList<Shop>() to false
            else {
                assistant.processShopsResponse(payload, query, false)
                payload.items.mapNotNull { shopDao.getScheduleById(it.id) } to (payload.next != null)
            }
        }
    }.flow

    /**
     * The DAO's live list for the filters, with no network call.
     */
    override fun getShops(cityId: Int?, chainId: Int?, pendingState: Boolean): Flow<List<Shop>> =
        shopDao.observeShopList(cityId, chainId, pendingState)

    override fun observeShops(cityId: Int?, chainId: Int?, isArchived: Boolean): Flow<List<Shop>> =
        getShops(cityId, chainId, isArchived)

    override suspend fun updateShops(
        cityId: Int?,
        chainId: Int?,
        pendingState: Boolean,
        isUpdatingOnNoData: Boolean,
        pagingState: PagingConfig?,
    ): Result<Unit> {
        // Unless isUpdatingOnNoData is set, a non-empty cached list for the same filters skips the
        // network; first() takes only the current list from the DAO flow.
        if (!isUpdatingOnNoData && getShops(cityId, chainId, pendingState).first().isNotEmpty()) {
            return Result.Success(Unit)
        }
        // Without a paging config the page size is 100, as in updateShops(1, null, false, true,
        // null). The payload is dropped, leaving Unit.
        return loadShops(cityId, chainId, pendingState, pageSize = pagingState?.pageSize ?: 100).map { }
    }

    override suspend fun loadShops(
        cityId: Int?,
        chainId: Int?,
        isPendingShopAllowed: Boolean,
        pageSize: Int,
        shopsOnPage: Int,
        orderType: String?,
        search: String?,
        ordering: String?,
        selectOnlyFirstShop: Boolean,
        isFilterOrderTypeChanged: Boolean,
    ): Result<Payload<ShopResponse>?> {
        // Fetches page 1 with shopsOnPage items. When both are given, ordering wins over
        // orderType, and location is sent as null.
        val result = request({
            api.getShops(cityId, chainId, search, ordering ?: orderType, null, isPendingShopAllowed, 1, shopsOnPage)
        }, null).map { it?.data }
        // A failed or empty answer is returned as it is, with nothing stored.
        val payload = result.getOrNull() ?: return result
        return dbCall {
            // The search and the isFilterOrderTypeChanged flag are passed to the assistant along
            // with the payload.
            assistant.processShopsResponse(payload, search, isFilterOrderTypeChanged)
            // When selectOnlyFirstShop is set and the server reports exactly one shop, that shop
            // becomes current, which also publishes ShopChanged; a count of 2 selects nothing.
            if (selectOnlyFirstShop && payload.count == 1) selectShop(payload.items.first().id)
            payload
        }
    }

    // ---- current shop and chain ----

    override fun observeBookingInfo(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<BookingInfo?> =
        shopDao.observeShops(isShopChainSupported, isPendingShopAllowed)

    /**
     * An alias of observeBookingInfo with the same flags.
     */
    override fun shopUpdates(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<BookingInfo?> =
        observeBookingInfo(isShopChainSupported, isPendingShopAllowed)

    /**
     * filterNotNull drops null values, so collectors wait until a booking info row exists.
     */
    override fun shops(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<BookingInfo> =
        observeBookingInfo(isShopChainSupported, isPendingShopAllowed).filterNotNull()

    /**
     * Takes only the first value of the flow, once.
     */
    override suspend fun getBookingInfo(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Result<BookingInfo?> =
        dbCall { observeBookingInfo(isShopChainSupported, isPendingShopAllowed).first() }

    override suspend fun bookingInfo(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Result<BookingInfo?> =
        getBookingInfo(isShopChainSupported, isPendingShopAllowed)

    override fun observeCurrentShop(): Flow<BookingInfo?> = shopDao.observeCurrentShop()

    /**
     * flatMapLatest switches to the new shop's flow whenever the booking info changes and cancels
     * the previous one. Null info emits null.
     */
    override fun observeCurrentShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<Shop?> =
        observeBookingInfo(isShopChainSupported, isPendingShopAllowed).flatMapLatest { info ->
            if (info == null) flowOf(null) else shopDao.observeShop(info.shopId)
        }

    override fun observeSelectedShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<Shop?> =
        observeCurrentShop(isShopChainSupported, isPendingShopAllowed)

    /**
     * Reads the first value of the current-shop flow, once.
     */
    override suspend fun fetchCurrentShop(): Result<BookingInfo?> = dbCall { shopDao.observeCurrentShop().first() }

    /** Marks the shop's link current among the native city's links of the same chain state. */
    private suspend fun selectShop(shopId: Int) {
        // A stored link is required; a missing one throws, and callers going through dbCall
        // receive it as Result.Error.
        val link = shopDao.getShopScheduleById(shopId) ?: throw IllegalStateException("Shop $shopId is not stored")
        // The link's isCurrentChain is passed on, with null taken as false.
        shopDao.updateCurrentShop(shopId, link.isCurrentChain == true, anyPending = true, isPendingShop = false)
        // Published only after the DAO update returns.
        eventsCenter.publish(AppEvent.ShopChanged)
    }

    override suspend fun saveSelectedShopId(shopId: Int): Result<Unit> = dbCall { selectShop(shopId) }

    override suspend fun saveCurrentShopId(shopId: Int): Result<Unit> = saveSelectedShopId(shopId)

    /**
     * Loads and stores the shop first. If that fails or gives null, the result is returned and
     * nothing is selected.
     */
    override suspend fun fetchShop(shopId: Int, isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Result<Shop?> {
        val result = loadShop(shopId)
        if (result.getOrNull() == null) return result
        // A shop of another city (a link's) can only be current once its city is the native one.
        return dbCall {
            // When the shop has a link, its city is made native before the shop is selected.
            // Without a link this step is skipped, and selectShop then throws.
            shopDao.getShopScheduleById(shopId)?.let { cityDao.updateNativeCity(it.cityId) }
            // A selection error replaces the loaded result; otherwise the loaded shop is returned.
            selectShop(shopId)
        }.let { selected -> if (selected is Result.Error) selected else result }
    }

    /**
     * The chain id comes from the booking info observed with both flags true. The chain row is
     * then read through existsShopById, which gives the chain or null.
     */
    override suspend fun getCurrentChain(): Result<Chain?> = dbCall {
        shopDao.observeShops(true, true).first()?.chainId?.let { shopDao.existsShopById(it) }
    }

    override suspend fun saveCurrentChainId(chainId: Int): Result<Unit> = dbCall {
        // The flag changes run in one transaction, so a failure rolls all of them back. The event
        // is published only after it commits.
        database.withTransaction {
            // Read before anything is cleared, so the previous chain can still be unmarked.
            val previous = shopDao.observeShops(true, true).first()?.chainId
            shopDao.clearCurrentShop()
            shopDao.updateCurrentChain(chainId)
            shopDao.resetCurrentShop(isCurrentChain = true, anyPending = true, isPendingShop = false)
            // Unmarking is skipped when the same chain is chosen again, so a previous 3 and a new
            // 3 only mark 3.
            if (previous != null && previous != chainId) markChain(previous, false)
            markChain(chainId, true)
        }
        // The event is published outside the transaction, after the flags are written.
        eventsCenter.publish(AppEvent.ShopChanged)
    }

    private suspend fun markChain(chainId: Int, isCurrent: Boolean) {
        // A chain that is not stored is left as it is.
        val chain = shopDao.existsShopById(chainId) ?: return
        // The update is written from a copy with isCurrent set and with indexInResponse set again
        // from the stored chain.
        shopDao.updateShop(chain.copy().also { it.isCurrent = isCurrent; it.indexInResponse = chain.indexInResponse })
    }

    /** Stores the chain (keeping its current mark) and its shops; gives the stored chain. */
    private suspend fun storeChain(item: ChainItem<ShopResponse>, index: Int?): Chain? {
        // The chain's shops are stored before the chain itself.
        item.shops.forEach { assistant.processShopResponse(it) }
        val cached = shopDao.existsShopById(item.id)
        // The index used is the one given, else the cached chain's, else 0. The cached row is
        // passed to toChain as well.
        val chain = item.toChain(cached, index ?: cached?.indexInResponse ?: 0)
        if (cached == null) shopDao.insertShop(chain) else shopDao.updateShop(chain)
        // Read back so the caller gets the stored row, or null.
        return shopDao.existsShopById(item.id)
    }

    override fun getChains(config: PagingConfig): Flow<PagingData<Chain>> = Pager(config) {
        RemotePagingSource(1, config.pageSize) { page, size ->
            val payload = request({ api.getChains(null, page, size) }, null).orThrow()?.data
            // The index is the item's position across all pages, so item 2 on page 3 with size 20
            // gets (3-1)*20+2 = 42. Chains that cannot be read back are dropped.
            val chains = payload?.items.orEmpty().mapIndexedNotNull { i, item -> storeChain(item, (page - 1) * size + i) }
            chains to (payload?.next != null)
        }
    }.flow

    override fun getChain(chainId: Int): Flow<Chain?> = flow {
        // A failed request is not reported; getOrNull makes the flow fall back to the stored
        // chain, which may be null.
        val fetched = request({ api.getChain(chainId) }, null).getOrNull()?.data
        // The flow emits one value and completes.
        emit(if (fetched != null) storeChain(fetched, null) else shopDao.existsShopById(chainId))
    }

    /**
     * The DAO's live shop list for the chain, with no city filter and the third argument true.
     */
    override fun observeChainShops(chainId: Int): Flow<List<Shop>> = shopDao.observeShopList(null, chainId, true)
}

/**
 * Pages fetched by number from [firstPage], [pageSize] items each; [fetch] gives a page's items
 * and whether a next page exists.
 */
private class RemotePagingSource<T : Any>(
    private val firstPage: Int,
    private val pageSize: Int,
    private val fetch: suspend (page: Int, pageSize: Int) -> Pair<List<T>, Boolean>,
) : PagingSource<Int, T>() {

    /**
     * With null, a refresh starts over from firstPage.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        // A null key means the first load, which starts at firstPage.
        val page = params.key ?: firstPage
        // pageSize is the value fixed at construction, not params.loadSize, so every page asks for
        // the same count.
        val (items, hasNext) = fetch(page, pageSize)
        // No previous key is given on firstPage. The next key is page + 1 only while hasNext is
        // true, so firstPage 1 and page 3 with more pages gives keys 2 and 4.
        LoadResult.Page(items, if (page > firstPage) page - 1 else null, if (hasNext) page + 1 else null)
    } catch (e: Exception) {
        // Any exception from fetch, including the one orThrow raises on a failed request, becomes
        // a load error.
        LoadResult.Error(e)
    }
}
