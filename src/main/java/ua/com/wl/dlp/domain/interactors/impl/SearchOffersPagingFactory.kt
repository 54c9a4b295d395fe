/*
 * Chooses the app database paging source for search results, used by pagedOffersFiltered when no
 * rubric is given. SHOP queries by a shop id that must not be null, and other sources need none.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.OfferItem
import androidx.paging.PagingSource
import ua.com.wl.dlp.domain.interactors.OffersSource

class SearchOffersPagingFactory(
    private val source: OffersSource,
    private val offersInteractor: OffersInteractorImpl,
    private val sourceId: Int?
) : () -> PagingSource<Int, OfferItem> {

    override fun invoke(): PagingSource<Int, OfferItem> {
        return when (source) {
            OffersSource.SHOP -> offersInteractor.appDao().getShopsByCity(sourceId!!)
            else -> offersInteractor.appDao().getAllShops()
        }
    }
}
