/*
 * Picks an app database paging source by source type. SHOP needs a shop id, and a null one throws
 * at the !!. Other sources take no id.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.OfferItem
import androidx.paging.PagingSource
import ua.com.wl.dlp.domain.interactors.OffersSource

class PromoOffersPagingFactory(
    private val source: OffersSource,
    private val offersInteractor: OffersInteractorImpl,
    private val sourceId: Int?,
) : () -> PagingSource<Int, OfferItem> {

    override fun invoke(): PagingSource<Int, OfferItem> {
        return when (source) {
            OffersSource.SHOP -> offersInteractor.appDao().observeShops(sourceId!!)
            else -> offersInteractor.appDao().getCurrentChains()
        }
    }
}
