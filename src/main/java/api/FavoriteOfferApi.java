/*
 * Retrofit declarations on the v1 API that add an offer to favourites and remove it. Both calls
 * use the same path, POST to add and DELETE to remove, and neither sends a body.
 */
package api;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import kotlin.coroutines.Continuation;
import response.OperationResult;
import retrofit2.Response;

public interface FavoriteOfferApi {

    @POST("/api/mobile/v1/consumer/favorite-offers/{offer_id}/")
    Object addFavoriteOffer(@Path("offer_id") int offerId,
                            Continuation<? super Response<OperationResult>> cont);

    @DELETE("/api/mobile/v1/consumer/favorite-offers/{offer_id}/")
    Object removeFavoriteOffer(@Path("offer_id") int offerId,
                               Continuation<? super Response<OperationResult>> cont);
}
