package api;

import jc.b_2;
import jc.o;
import jc.s_2;
import kotlin.coroutines.Continuation;
import response.OperationResult;
import retrofit2.Response;

public interface FavoriteOfferApi {

    /**
     * Add and remove share one v1 path; only the method annotation differs.
     */
    @o("/api/mobile/v1/consumer/favorite-offers/{offer_id}/")
    Object addFavoriteOffer(@s_2("offer_id") int offerId,
                            Continuation<? super Response<OperationResult>> cont);

    @b_2("/api/mobile/v1/consumer/favorite-offers/{offer_id}/")
    Object removeFavoriteOffer(@s_2("offer_id") int offerId,
                               Continuation<? super Response<OperationResult>> cont);
}
