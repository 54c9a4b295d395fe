/*
 * Retrofit declarations to list promotions with optional filters and to fetch one promotion by id.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import promotion.Promotion;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;

public interface PromotionApi {

    /**
     * Every filter is nullable, and null ones are omitted from the query. type and type__in are
     * separate keys, so both can be sent together. status, overall_type and order_by pass through
     * as raw strings.
     */
    @GET("/api/mobile/v2/promotion/")
    Object getPromotions(@Query("shop") Integer shop,
                         @Query("offer") Integer offer,
                         @Query("category") Integer category,
                         @Query("type") String type,
                         @Query("type__in") String typeIn,
                         @Query("status") String status,
                         @Query("overall_type") String overallType,
                         @Query("order_by") String orderBy,
                         @Query("page") Integer page,
                         @Query("page_size") Integer pageSize,
                         Continuation<? super Response<ApiResponse<Payload<Promotion>>>> cont);

    /**
     * Returns Promotion directly, without the ApiResponse and Payload wrappers the list uses.
     */
    @GET("/api/mobile/v2/promotion/{promo_id}/")
    Object getPromotion(@Path("promo_id") int promoId,
                        Continuation<? super Response<Promotion>> cont);
}
