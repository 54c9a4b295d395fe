/*
 * Retrofit suspend endpoints for social projects: a filtered, paged list, one project's details,
 * and a donation posted with a DonateRequest body. Seen from Java, each method takes a
 * Continuation and returns its answer as a Response wrapping an ApiResponse. Unlike ShopApi, none
 * of these calls carries the Unauthorized: permit header.
 */
package api;

import kotlin.coroutines.Continuation;
import requests.DonateRequest;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import social.DonateResult;
import social.SocialProject;
import social.SocialProjectDetails;

public interface SocialProjectApi {

    /**
     * status is a SocialProjectStatus value, which may join several statuses with commas; any
     * argument may be null.
     */
    @GET("/api/mobile/v2/social-project/")
    Object getSocialProjects(@Query("status__in") String status,
                             @Query("city") Integer cityId,
                             @Query("page") Integer page,
                             @Query("page_size") Integer pageSize,
                             Continuation<? super Response<ApiResponse<Payload<SocialProject>>>> cont);

    /**
     * The id fills the charity_id path segment, and the answer is the SocialProjectDetails type
     * rather than the list's SocialProject.
     */
    @GET("/api/mobile/v2/social-project/{charity_id}/")
    Object getSocialProject(@Path("charity_id") int id,
                            Continuation<? super Response<ApiResponse<SocialProjectDetails>>> cont);

    /**
     * The id fills the same charity_id segment as getSocialProject. The DonateRequest is sent as
     * the POST body, and the outcome comes back as ApiResponse<DonateResult>.
     */
    @POST("/api/mobile/v2/social-project/{charity_id}/donate/")
    Object donate(@Path("charity_id") int id,
                  @Body DonateRequest body,
                  Continuation<? super Response<ApiResponse<DonateResult>>> cont);
}
