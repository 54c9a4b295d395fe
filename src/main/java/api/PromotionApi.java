package api;

import jc.f_2;
import jc.s_2;
import jc.t_2;
import kotlin.coroutines.Continuation;
import promotion.Promotion;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;

public interface PromotionApi {

    /**
     * Every filter is optional; type and type__in are separate query keys.
     */
    @f_2("/api/mobile/v2/promotion/")
    Object getPromotions(@t_2("shop") Integer shop,
                         @t_2("offer") Integer offer,
                         @t_2("category") Integer category,
                         @t_2("type") String type,
                         @t_2("type__in") String typeIn,
                         @t_2("status") String status,
                         @t_2("overall_type") String overallType,
                         @t_2("order_by") String orderBy,
                         @t_2("page") Integer page,
                         @t_2("page_size") Integer pageSize,
                         Continuation<? super Response<ApiResponse<Payload<Promotion>>>> cont);

    /**
     * Returns a bare Promotion, while the list wraps Promotion in ApiResponse and Payload.
     */
    @f_2("/api/mobile/v2/promotion/{promo_id}/")
    Object getPromotion(@s_2("promo_id") int promoId,
                        Continuation<? super Response<Promotion>> cont);
}
