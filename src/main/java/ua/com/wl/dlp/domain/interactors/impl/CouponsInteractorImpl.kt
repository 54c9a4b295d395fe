package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.CouponApi
import coupon.Coupon
import coupon.GpayCoupon
import errors.ErrorsMapper
import kotlinx.coroutines.flow.Flow
import paging.PayloadPagingSource
import response.Payload
import ua.com.wl.data.repository.CouponsInteractor
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase

/** The consumer's coupons, one coupon, and its Google Pay pass. */
class CouponsInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val api: CouponApi,
) : UseCase(errorsMapper), CouponsInteractor {

    /** A page of coupons. */
    override suspend fun getCategories(page: Int, pageSize: Int): Result<Payload<Coupon>?> =
        request({ api.getCoupons(page, pageSize) }, null).map { it?.data }

    /** Coupons from page [initialPage] on, [pagesCount] pages at most (-1: all). */
    override fun pagedCategories(pagesCount: Int, initialPage: Int, paging: PagingConfig): Flow<PagingData<Coupon>> =
        Pager(paging, initialPage) { PayloadPagingSource(pagesCount) { p, size -> getCategories(p, size) } }.flow

    override suspend fun getCategory(id: Int): Result<Coupon> =
        request({ api.getCoupon(id) }, null).map { it?.data!! }

    /** The Google Pay pass of the coupon with this barcode. */
    override suspend fun getCategoryFilter(id: Int, barcode: String): Result<GpayCoupon> =
        request({ api.getGpayCoupon(id, barcode) }, null).map { it?.data!! }
}
