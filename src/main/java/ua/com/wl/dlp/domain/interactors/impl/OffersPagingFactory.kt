/*
 * Makes the paging source for one rubric's offers from the app database. For SHOP it queries by
 * shop id and rubric, and for any other source by rubric alone. Callers pass 0 when no shop id is
 * known.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.OfferItem
import androidx.paging.PagingSource
import ua.com.wl.dlp.domain.interactors.OffersSource

class OffersPagingFactory(
    private val source: OffersSource,
    private val offersInteractor: OffersInteractorImpl,
    private val sourceId: Int,
    private val rubricId: Int,
) : () -> PagingSource<Int, OfferItem> {

    override fun invoke(): PagingSource<Int, OfferItem> {
        return when (source) {
            OffersSource.SHOP ->
                offersInteractor.appDao().getCartItem(sourceId, rubricId)
            else ->
                offersInteractor.appDao().observePromos(rubricId)
        }
    }
}
