/*
 * Retrofit declarations for offer search, offer details, view marks, and the rubric listing of a
 * shop. getOffers takes eleven nullable filter and paging arguments, and Retrofit leaves null ones
 * out of the query. The nested OfferApiDefaults helper takes a bit mask that replaces chosen
 * arguments with null before delegating to getOffers. Callers can thus drop filters without
 * passing nulls themselves.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import entities.OfferDetails;
import offer.Rubric;
import offers.SearchOffer;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;
import view.ViewResponse;

public interface OfferApi {

    /**
     * Each null argument is omitted from the query. A non-null Boolean filter is sent as true or
     * false, so Boolean.FALSE still filters rather than being ignored.
     */
    @GET("/api/mobile/v2/offer/")
    Object getOffers(
            @Query("city") Integer city,
            @Query("shop") Integer shop,
            @Query("promotion") Integer promotion,
            @Query("chain") Integer chain,
            @Query("rubric") Integer rubric,
            @Query("is_promo") Boolean isPromo,
            @Query("is_novelty") Boolean isNovelty,
            @Query("in_favourite") Boolean inFavourite,
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<SearchOffer>>>> cont);

    /**
     * shop is optional; when it is null, the request carries only the offer id in the path.
     */
    @GET("/api/mobile/v2/offer/{offer_id}/")
    Object getOffer(@Path("offer_id") int offerId,
                    @Query("shop") Integer shop,
                    Continuation<? super Response<ApiResponse<OfferDetails>>> cont);

    /**
     * POST with no body; the answer is a ViewResponse, the same type NewsApi uses for view marks.
     */
    @POST("/api/mobile/v2/offer/{offer_id}/view/")
    Object markOfferViewed(@Path("offer_id") int offerId,
                           Continuation<? super Response<ApiResponse<ViewResponse>>> cont);

    /**
     * Returns pages of Rubric items for the shop in the path, not SearchOffer items. Language,
     * page and page_size are sent only when they are non-null.
     */
    @GET("/api/mobile/v2/rubric/consumer/shops/{shop_id}/")
    Object getShopOffers(@Path("shop_id") int shopId,
                         @Query("language") String language,
                         @Query("page") Integer page,
                         @Query("page_size") Integer pageSize,
                         Continuation<? super Response<ApiResponse<Payload<Rubric>>>> cont);

    /**
     * Static helper holding the mask-driven form of getOffers; null is the only value a masked
     * argument can take.
     */
    final class OfferApiDefaults {

        // Each set bit in the mask replaces the matching argument with null
        public static Object getOffersDefaults(
                OfferApi self,
                Integer city,
                Integer shop,
                Integer promotion,
                Integer chain,
                Integer rubric,
                Boolean isPromo,
                Boolean isNovelty,
                Boolean inFavourite,
                String query,
                Integer page,
                Integer pageSize,
                Continuation cont,
                int mask
        ) {
            // Bit n of mask clears the nth argument, counting from city as bit 0 to pageSize as
            // bit 10. cont is always passed through, and bits above 10 are ignored. For example,
            // mask 1536 (bits 9 and 10) nulls page and pageSize, and mask 0 forwards every
            // argument as given. self is called directly, so it must not be null.
            return self.getOffers(
                    (mask & 0b0000001) != 0 ? null : city,
                    (mask & 0b0000010) != 0 ? null : shop,
                    (mask & 0b0000100) != 0 ? null : promotion,
                    (mask & 0b0001000) != 0 ? null : chain,
                    (mask & 0b0010000) != 0 ? null : rubric,
                    (mask & 0b0100000) != 0 ? null : isPromo,
                    (mask & 0b1000000) != 0 ? null : isNovelty,
                    (mask & 0b10000000) != 0 ? null : inFavourite,
                    (mask & 0b100000000) != 0 ? null : query,
                    (mask & 0b1000000000) != 0 ? null : page,
                    (mask & 0b10000000000) != 0 ? null : pageSize,
                    cont
            );
        }

    }

}
