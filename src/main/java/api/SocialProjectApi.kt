package api

import requests.DonateRequest
import response.ApiResponse
import response.Payload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import social.DonateResult
import social.SocialProject
import social.SocialProjectDetails

/** Social projects (charities): written in Kotlin, as its caller calls it as suspend functions. */
interface SocialProjectApi {

    /** status takes one SocialProjectStatus value, which may join several with commas. */
    @GET("/api/mobile/v2/social-project/")
    suspend fun getSocialProjects(
        @Query("status__in") status: String?,
        @Query("city") cityId: Int?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<ApiResponse<Payload<SocialProject>>>

    @GET("/api/mobile/v2/social-project/{charity_id}/")
    suspend fun getSocialProject(@Path("charity_id") id: Int): Response<ApiResponse<SocialProjectDetails>>

    @POST("/api/mobile/v2/social-project/{charity_id}/donate/")
    suspend fun donate(
        @Path("charity_id") id: Int,
        @Body body: DonateRequest
    ): Response<ApiResponse<DonateResult>>
}
