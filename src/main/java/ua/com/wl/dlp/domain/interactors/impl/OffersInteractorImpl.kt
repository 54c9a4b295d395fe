/*
 * Every server call goes through request from UseCase. Its response is then mapped to a payload or
 * a flag. On a successful Result, the assistant or SearchOffersHandler writes the change into the
 * databases, and paged flows read those tables through the paging factories. For rubric and search
 * paging, each Pager also gets an OffersRemoteMediator built with this interactor and
 * pagingKeysDataStore, while novelties are requested once before paging starts. getEvents and emit
 * both go to one SharedEventPublisher held by the instance.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.FavoriteOfferApi
import api.OfferApi
import entities.OfferDetails
import errors.ErrorsMapper
import events.OfferEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import offer.Rubric
import offers.OfferItem
import offers.SearchOffer
import response.Payload
import ua.com.wl.data.repository.OffersInteractor
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.events.publisher.SharedEventPublisher
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersAssistant
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersDestination
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig
import ua.com.wl.dlp.domain.pagination.remote_mediators.offer.OffersRemoteMediator

/**
 * Offers from the server, stored in [database] with their place in each list (or in
 * [inMemoryDatabase] when they belong to no list) and paged from there.
 */
@OptIn(ExperimentalPagingApi::class)
class OffersInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val context: Context,
    val favoriteOfferApi: FavoriteOfferApi,
    private val offerApi: OfferApi,
    val database: UployalDatabase,
    val inMemoryDatabase: UployalDatabase,
    private val pagingKeysDataStore: PagingKeysDataStore,
) : UseCase(errorsMapper), OffersInteractor {

    /**
     * Internal rather than private so SearchOffersHandler can reach it; it is given both
     * databases.
     */
    internal val offersAssistant = OffersAssistant(database, inMemoryDatabase)

    /**
     * getEvents and emit share this one publisher, so events reach both.
     */
    private val publisher = SharedEventPublisher<OfferEvents>()

    /**
     * The paging factories reach the persistent database's DAO through this.
     */
    fun appDao() = database.appDao()

    override fun getEvents(): MutableSharedFlow<OfferEvents> = publisher.events

    override suspend fun emit(collector: FlowCollector<in OfferEvents>): Any? = publisher.emit(collector)

    /**
     * Reads the DAO directly, with no server request.
     */
    override fun observeOffers(id: Int): Flow<OfferItem> = appDao().observeIndices(id)

    /**
     * A response whose data is null throws at the !!; the details are processed by the assistant
     * only after a successful Result.
     */
    override suspend fun getOfferDetail(id: Int, shopId: Int?): Result<OfferDetails> =
        request({ offerApi.getOffer(id, shopId) }, null)
            .map { it?.data!! }
            .suspendOnSuccess { offersAssistant.processOfferResponse(it) }

    override suspend fun getOffer(offerId: Int): Result<OfferDetails> = getOfferDetail(offerId, null)

    /** One page of the source's offers, kept in the in-memory database. */
    override suspend fun getOffers(
        source: OffersSource, shopId: Int?, page: Int, pageSize: Int
    ): Result<Payload<SearchOffer>> =
        loadOffers(OffersDestination.IN_MEMORY, source, shopId, page = page, pageSize = pageSize)

    /** One page of rubric [id]'s offers (the payload's count is the rubric's). */
    override suspend fun getOffersCount(
        source: OffersSource, id: Int, shopId: Int?, categoryId: Int?, page: Int, pageSize: Int
    ): Result<Payload<SearchOffer>> =
        searchOffersFiltered(source, shopId, categoryId, id, null, page, pageSize)

    /** One page of shop [id]'s rubrics; [query] is the language. */
    override suspend fun searchOffers(id: Int, query: String?, page: Int, pageSize: Int): Result<Payload<Rubric>> =
        request({ offerApi.getShopOffers(id, query, page, pageSize) }, null)
            .map { LoadRubricsMapper(it)!! }

    /**
     * One page of offers filtered by rubric, promotion ([categoryId]) and search query, stored in
     * the rubric's list when a rubric is given, else in the search results.
     */
    override suspend fun searchOffersFiltered(
        source: OffersSource, shopId: Int?, categoryId: Int?, rubricId: Int?, query: String?, page: Int, pageSize: Int
    ): Result<Payload<SearchOffer>> = loadOffers(
        if (rubricId != null) OffersDestination.RUBRIC else OffersDestination.SEARCH,
        source, shopId, categoryId, rubricId, query = query, page = page, pageSize = pageSize
    )

    /** The novelties, from the first [page] pages (-1: all) of the server's list. */
    override fun pagedOffers(
        source: OffersSource, shopId: Int?, page: Int, pageSize: Int, paging: PagingConfig
    ): Flow<PagingData<OfferItem>> = flow {
        // This runs before paging starts, so the database already holds the novelties when the
        // first source is queried. Its Result is dropped, so on failure paging shows what was
        // stored earlier. A page of -1 sends a null page size; page 3 with a page size of 20 asks
        // for one server page of 60.
        loadOffers(
            OffersDestination.NOVELTIES, source, shopId, isNovelty = true, page = 1,
            pageSize = if (page == -1) null else page * paging.pageSize
        )
        // The factory gets the same page count on every rebuild, so its row limit matches the
        // amount just fetched.
        emitAll(Pager(paging) { NoveltyOffersPagingFactory(source, page, this@OffersInteractorImpl, shopId, paging)() }.flow)
    }

    /** Rubric or search results, loaded page by page from the server into the database. */
    override fun pagedOffersFiltered(
        source: OffersSource, shopId: Int?, categoryId: Int?, rubricId: Int?, query: String?, page: Int, paging: PagingConfig
    ): Flow<PagingData<OfferItem>> = Pager(
        paging,
        remoteMediator = OffersRemoteMediator(
            paging.pageSize, source, shopId, categoryId, rubricId, query, this, pagingKeysDataStore
        )
    ) {
        // A null rubric means search results. A missing shop id becomes 0 for the rubric query.
        if (rubricId == null) SearchOffersPagingFactory(source, this, shopId)()
        else OffersPagingFactory(source, this, shopId ?: 0, rubricId)()
    }.flow

    /** Rubric [id]'s offers of shop [shopId]; with the database cache the stored ones show first. */
    override fun pagedOffersSorted(
        source: OffersSource, id: Int, shopId: Int?, page: Int, pageSize: Int, cacheConfig: CacheConfig, paging: PagingConfig
    ): Flow<PagingData<OfferItem>> = Pager(
        paging,
        remoteMediator = OffersRemoteMediator(
            paging.pageSize, source, shopId, null, id, null, this, pagingKeysDataStore
        )
    ) { OffersPagingFactory(source, this, shopId ?: 0, id)() }.flow

    /**
     * The flag is true when the server sent data. The local bonus mark follows a successful
     * Result, not the flag.
     */
    override suspend fun markOfferViewed(offerId: Int): Result<Boolean> =
        request({ offerApi.markOfferViewed(offerId) }, null)
            .map { it?.data != null }
            .suspendOnSuccess { offersAssistant.markOfferBonusesCollected(offerId) }

    /**
     * A missing response or success field counts as false. The local favourite status is set from
     * the success step, not from the returned flag.
     */
    override suspend fun addOfferToFavourite(offerId: Int): Result<Boolean> =
        request({ favoriteOfferApi.addFavoriteOffer(offerId) }, null)
            .map { it?.success ?: false }
            .suspendOnSuccess { offersAssistant.changeOfferFavouriteStatus(offerId, true) }

    /**
     * Mirrors addOfferToFavourite, with false as the new local status.
     */
    override suspend fun removeOfferFromFavourite(offerId: Int): Result<Boolean> {
        return request({ favoriteOfferApi.removeFavoriteOffer(offerId) }, null)
            .map {
                it?.success ?: false
            }
            .suspendOnSuccess {
                offersAssistant.changeOfferFavouriteStatus(offerId, false)
            }
    }

    /** Asks the server for one page of offers and stores it for [destination]. */
    private suspend fun loadOffers(
        destination: OffersDestination,
        source: OffersSource,
        sourceId: Int?,
        promotion: Int? = null,
        rubricId: Int? = null,
        isNovelty: Boolean? = null,
        query: String? = null,
        page: Int,
        pageSize: Int?,
    ): Result<Payload<SearchOffer>> = request({
        // The source id goes in the second argument for SHOP and in the fourth for CHAIN, and is
        // null in both otherwise. For example, SHOP with id 7 sends 7 and null.
        offerApi.getOffers(
            null,
            sourceId.takeIf { source == OffersSource.SHOP },
            promotion,
            sourceId.takeIf { source == OffersSource.CHAIN },
            rubricId, null, isNovelty, null, query, page, pageSize
        )
    }, null)
        .map { SearchOffersMapper(it)!! }
        .suspendOnSuccess {
            // Search results go through SearchOffersHandler, which passes no rubric. Other
            // destinations go straight to the assistant with the rubric id.
            if (destination == OffersDestination.SEARCH) SearchOffersHandler(this)(it)
            else offersAssistant.processOffersResponse(rubricId, destination, it)
        }
}
