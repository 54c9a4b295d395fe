/*
 * Serves offer pages to the paging mediator from a filtered offer search and keeps paging state in
 * a persisted keys store. The item count is read from the stored keys. Clearing keys or setting
 * the count reads the current keys, edits a builder copy and saves the whole result back. Each
 * fetch forwards the constructor's filters with the requested page.
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators.offer

import offers.SearchOffer
import data.repository.OfferRepository
import response.Payload
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.data.store.proto.PagingKeys
import ua.com.wl.dlp.domain.interactors.OffersSource

/**
 * The source and filters are fixed at construction, so a differently filtered search needs its own
 * instance. Only the page number and page size change between fetches.
 */
class OffersRemoteMediator(
    pageSize: Int,
    private val source: OffersSource,
    private val categoryId: Int?,
    private val brandId: Int?,
    private val sellerId: Int?,
    private val query: String?,
    private val interactor: OfferRepository,
    private val pagingKeysDataStore: PagingKeysDataStore
) : OfferRemoteMediator(pageSize) {

    override val itemCount: Int?
        get() = pagingKeysDataStore.currentKeys().getItemCount()

    override fun clearKeys() {
        // Modify a copy of the stored keys and persist the result
        val builder = pagingKeysDataStore.currentKeys().toBuilder()
        builder.clearKeys()
        pagingKeysDataStore.saveKeys(builder.build())
    }

    /**
     * This reads the current keys before building, so every other stored field is carried over and
     * only the item count is replaced.
     */
    override fun setItemCount(itemCount: Int) {
        val builder = pagingKeysDataStore.currentKeys().toBuilder()
        builder.setItemCount(itemCount)
        pagingKeysDataStore.saveKeys(builder.build())
    }

    /**
     * The result from searchOffersFiltered is returned unchanged, errors included.
     */
    override suspend fun fetchOffers(page: Int, itemPerPage: Int): Result<Payload<SearchOffer>> =
        interactor.searchOffersFiltered(
            source,
            categoryId,
            brandId,
            sellerId,
            query,
            page,
            itemPerPage
        )
}
