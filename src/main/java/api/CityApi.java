/*
 * Retrofit declaration for the paged city list, sent with the Unauthorized: permit header; a null
 * page or page_size is left out of the query.
 */
package api;

import city.City;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;

public interface CityApi {

    @GET("/api/mobile/v2/business/city/")
    @Headers("Unauthorized: permit")
    Object getCities(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<City>>>> cont);
}
