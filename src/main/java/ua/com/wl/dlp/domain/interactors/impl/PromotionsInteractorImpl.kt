/*
 * Reads promotions from PromotionApi as a single promotion by id, as one filtered page, or as a
 * paged flow. The paged flow captures every filter argument once and passes it, with each page
 * number and size, to getPromos, so a changed filter needs a new flow. Enum filters are sent as
 * their value field, and a null filter is sent as null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.PromotionApi
import errors.ErrorsMapper
import kotlinx.coroutines.flow.Flow
import paging.PayloadPagingSource
import promotion.Promotion
import response.Payload
import ua.com.wl.data.repository.PromotionsInteractor
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromoStatus
import ua.com.wl.dlp.domain.interactors.PromoType

/**
 * Promotions filtered by shop (for [PromoSource.SHOP]), type, status and overall type, in the
 * order asked for, and one promotion.
 */
class PromotionsInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val api: PromotionApi,
) : UseCase(errorsMapper), PromotionsInteractor {

    /**
     * Unlike the list call, the answer is not unwrapped from a data field; the whole response is
     * the promotion.
     */
    override suspend fun getPromo(id: Int): Result<Promotion> =
        request({ api.getPromotion(id) }, null).map { it!! }

    /** A page of promotions: [page] is the page, [pageSize] its size. */
    override suspend fun getPromos(
        promoSource: PromoSource?,
        shopId: Int?,
        promoType: PromoType?,
        secondaryType: PromoType?,
        promoStatus: PromoStatus?,
        promoOverallType: PromoOverallType?,
        promoOrderBy: PromoOrderBy?,
        page: Int,
        pageSize: Int,
    ): Result<Payload<Promotion>?> = request({
        // shopId is sent only when promoSource is SHOP, so source null with shopId 5 sends no
        // shop. The second and third arguments are always null.
        api.getPromotions(
            shopId.takeIf { promoSource == PromoSource.SHOP }, null, null, promoType?.value,
            secondaryType?.value, promoStatus?.value, promoOverallType?.value, promoOrderBy?.value, page, pageSize,
        )
    }, null).map { it?.data }

    /** Promotions from page [initialPage] on, [pagesCount] pages at most (-1: all). */
    override fun pagedPromos(
        promoSource: PromoSource?,
        shopId: Int?,
        promoType: PromoType?,
        secondaryType: PromoType?,
        promoStatus: PromoStatus?,
        promoOverallType: PromoOverallType?,
        promoOrderBy: PromoOrderBy?,
        pagesCount: Int,
        initialPage: Int,
        paging: PagingConfig,
    ): Flow<PagingData<Promotion>> = Pager(paging, initialPage) {
        // pagesCount caps how many pages load; each load forwards the captured filters with the
        // page key and size to getPromos.
        PayloadPagingSource(pagesCount) { p, size ->
            getPromos(promoSource, shopId, promoType, secondaryType, promoStatus, promoOverallType, promoOrderBy, p, size)
        }
    }.flow
}
