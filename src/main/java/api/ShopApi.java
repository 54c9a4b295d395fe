package api;

import chains.ChainItem;
import city.City;
import kotlin.coroutines.Continuation;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import shops.ShopResponse;

/**
 * Shops, chains and cities. A guest browses them before signing in, so every call carries the
 * "Unauthorized: permit" marker.
 */
public interface ShopApi {

    /** Shops filtered by city, chain and a name query; ordering is comma-joined keys such as "distance,-id". */
    @GET("/api/mobile/v2/business/shop/")
    @Headers("Unauthorized: permit")
    Object getShops(
            @Query("city") Integer cityId,
            @Query("chain") Integer chainId,
            @Query("query") String query,
            @Query("ordering") String ordering,
            @Query("location") String location,
            @Query("is_pending") Boolean isPendingAllowed,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<ShopResponse>>>> cont);

    @GET("/api/mobile/v2/business/shop/{shop_id}/")
    @Headers("Unauthorized: permit")
    Object getShop(@Path("shop_id") int shopId, Continuation<? super Response<ApiResponse<ShopResponse>>> cont);

    /** Chains with their shops; with a city, only chains that have a shop there. */
    @GET("/api/mobile/v2/business/chain/")
    @Headers("Unauthorized: permit")
    Object getChains(
            @Query("city") Integer cityId,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<ChainItem<ShopResponse>>>>> cont);

    @GET("/api/mobile/v2/business/chain/{chain_id}/")
    @Headers("Unauthorized: permit")
    Object getChain(@Path("chain_id") int chainId, Continuation<? super Response<ApiResponse<ChainItem<ShopResponse>>>> cont);

    @GET("/api/mobile/v2/business/city/")
    @Headers("Unauthorized: permit")
    Object getCities(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<City>>>> cont);
}
