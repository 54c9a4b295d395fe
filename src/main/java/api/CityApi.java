package api;

import city.City;
import jc.f_2;
import jc.k_2;
import jc.t_2;
import kotlin.coroutines.Continuation;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;

public interface CityApi {

    /**
     * Carries the "Unauthorized: permit" marker, as does getBusinessInfo in ProfileApi.
     */
    @f_2("/api/mobile/v2/business/city/")
    @k_2("Unauthorized: permit")
    Object getCities(
            @t_2("page") Integer page,
            @t_2("page_size") Integer pageSize,
            Continuation<? super Response<ApiResponse<Payload<City>>>> cont);
}
