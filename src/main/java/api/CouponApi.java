/*
 * Retrofit declarations for coupons: a paged list, a single coupon by id, and a Gpay form of a
 * coupon addressed by id and barcode.
 */
package api;

import coupon.Coupon;
import coupon.GpayCoupon;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;

public interface CouponApi {

    @GET("/api/mobile/v2/coupon/")
    Object getCoupons(@Query("page") Integer page,
                      @Query("page_size") Integer pageSize,
                      Continuation<? super Response<ApiResponse<Payload<Coupon>>>> cont);

    /**
     * couponId is placed in the path as its decimal value.
     */
    @GET("/api/mobile/v2/coupon/{coupon_id}/")
    Object getCoupon(@Path("coupon_id") int couponId,
                     Continuation<? super Response<ApiResponse<Coupon>>> cont);

    /**
     * By default Retrofit URL-encodes couponBarcode before placing it in the path. A character
     * such as / therefore does not add a path segment.
     */
    @GET("/api/mobile/v2/coupon/{coupon_id}/gpay/{coupon_barcode}/")
    Object getGpayCoupon(
            @Path("coupon_id") int couponId,
            @Path("coupon_barcode") String couponBarcode,
            Continuation<? super Response<ApiResponse<GpayCoupon>>> cont);
}
