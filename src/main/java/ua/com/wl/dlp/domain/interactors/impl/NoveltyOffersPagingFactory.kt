/*
 * Picks the paging source for the novelty list from the app database, by source type and by
 * whether the page count is -1. The Pager in pagedOffers calls this on each refresh, so every call
 * builds a new source.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.OfferItem
import androidx.paging.PagingSource
import androidx.paging.PagingConfig
import ua.com.wl.dlp.domain.interactors.OffersSource

class NoveltyOffersPagingFactory(
    private val source: OffersSource,
    private val pagesCount: Int,
    private val offersInteractor: OffersInteractorImpl,
    private val sourceId: Int?,
    private val pagingConfig: PagingConfig
) : () -> PagingSource<Int, OfferItem> {

    override fun invoke(): PagingSource<Int, OfferItem> {
        return when (source) {
            OffersSource.SHOP -> {
                // -1 loads every offer without a limit
                if (pagesCount == -1) {
                    // For SHOP the source id must be set, or the !! throws.
                    offersInteractor.appDao().getIndexRange(sourceId!!)
                } else {
                    // The row limit is pages times page size: 3 pages of 20 give 60 rows, the same
                    // size pagedOffers asked the server for.
                    offersInteractor.appDao()
                        .observeCartRange(sourceId!!, pagesCount * pagingConfig.pageSize)
                }
            }

            else -> {
                if (pagesCount == -1) {
                    offersInteractor.appDao().getAllOffers()
                } else {
                    offersInteractor.appDao().observeShop(pagesCount * pagingConfig.pageSize)
                }
            }
        }
    }
}
