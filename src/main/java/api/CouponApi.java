package api;

import coupon.Coupon;
import coupon.GpayCoupon;
import jc.f_2;
import jc.s_2;
import jc.t_2;
import kotlin.coroutines.Continuation;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;

public interface CouponApi {

    /**
     * Paging values are boxed so either may be null.
     */
    @f_2("/api/mobile/v2/coupon/")
    Object getCoupons(@t_2("page") Integer page,
                      @t_2("page_size") Integer pageSize,
                      Continuation<? super Response<ApiResponse<Payload<Coupon>>>> cont);

    @f_2("/api/mobile/v2/coupon/{coupon_id}/")
    Object getCoupon(@s_2("coupon_id") int couponId,
                     Continuation<? super Response<ApiResponse<Coupon>>> cont);

    /**
     * couponBarcode is placed into the path as given; both path values are required.
     */
    @f_2("/api/mobile/v2/coupon/{coupon_id}/gpay/{coupon_barcode}/")
    Object getGpayCoupon(
            @s_2("coupon_id") int couponId,
            @s_2("coupon_barcode") String couponBarcode,
            Continuation<? super Response<ApiResponse<GpayCoupon>>> cont);
}
