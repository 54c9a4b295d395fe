/*
 * Pages offers from the in-memory database, the store that getOffers names as its destination.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.OfferItem
import androidx.paging.PagingSource

class OffersInMemoryPagingFactory(
    private val offersInteractor: OffersInteractorImpl
) : () -> PagingSource<Int, OfferItem> {

    override fun invoke(): PagingSource<Int, OfferItem> {
        return offersInteractor.inMemoryDatabase.inMemoryDao().pagingSource()
    }
}
