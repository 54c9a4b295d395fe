/*
 * Declares catalog lookups over Coupon values: one Payload page by number, the same listing as a
 * paged Flow from a starting page, a single item by id, and a query filter that yields a
 * GpayCoupon.
 */
package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import coupon.Coupon;
import coupon.GpayCoupon;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import response.Payload;
import ua.com.wl.dlp.domain.Result;

public interface CatalogRepository {

    Object getCategories(int id, int page, Continuation<? super Result<? extends Payload<Coupon>>> continuation);

    Flow<PagingData<Coupon>> pagedCategories(int id, int page, PagingConfig paging);

    Object getCategory(int id, Continuation<? super Result<Coupon>> continuation);

    Object getCategoryFilter(int id, String query, Continuation<? super Result<GpayCoupon>> continuation);
}
