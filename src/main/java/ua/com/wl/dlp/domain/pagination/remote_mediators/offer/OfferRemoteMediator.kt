package ua.com.wl.dlp.domain.pagination.remote_mediators.offer

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import offers.OfferItem
import offers.SearchOffer
import response.Payload
import ua.com.wl.dlp.domain.Result

/**
 * Loads offers page by page from the server when the stored list runs out; [fetchOffers] asks for
 * one page and stores it. A refresh starts again from page 1.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class OfferRemoteMediator(private val pageSize: Int) : RemoteMediator<Int, OfferItem>() {

    /** The next page to ask for; null once the last page is in. */
    private var nextPage: Int? = 1

    abstract val itemCount: Int?

    abstract fun clearKeys()

    abstract fun setItemCount(itemCount: Int)

    abstract suspend fun fetchOffers(page: Int, itemPerPage: Int): Result<Payload<SearchOffer>>

    override suspend fun load(loadType: LoadType, state: PagingState<Int, OfferItem>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 1.also { clearKeys() }
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> nextPage ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        return when (val result = fetchOffers(page, pageSize)) {
            is Result.Success -> {
                setItemCount(result.data.count)
                nextPage = result.data.next
                MediatorResult.Success(endOfPaginationReached = result.data.next == null)
            }
            is Result.Error -> MediatorResult.Error(result.error)
        }
    }
}
