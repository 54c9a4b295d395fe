/*
 * Retrofit declarations for the consumer profile and related data. They cover reading and patching
 * the profile, groups, the QR code, ranks, paged referrals, referring a lead, business info and
 * device registration. Most answers are wrapped in ApiResponse. The exceptions are getGroups,
 * which returns a CollectionResponse of Object, and getRank, which returns a bare Payload of Rank.
 */
package api;

import authrequest.DeviceRequest;
import business.BusinessInfo;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import profile.ProfileResponse;
import profile.QrCode;
import request.ProfileRequest;
import rank.Rank;
import bonuses.BonusItem;
import referral.ReferLeadResponse;
import referralrequest.ReferLeadRequest;
import response.ApiResponse;
import response.CollectionResponse;
import response.OperationResult;
import response.Payload;
import retrofit2.Response;

public interface ProfileApi {

    /**
     * Sends a ProfileRequest body with PATCH and gets back a ProfileResponse, the same type that
     * getProfile returns.
     */
    @PATCH("/api/mobile/v2/consumer/profile/")
    Object updateProfile(@Body ProfileRequest body,
                         Continuation<? super Response<ApiResponse<ProfileResponse>>> cont);

    /**
     * Items are typed only as Object, so callers must cast each one to use it.
     */
    @GET("/api/mobile/v2/consumer/group/")
    Object getGroups(Continuation<? super Response<CollectionResponse<Object>>> cont);

    @GET("/api/mobile/v2/consumer/profile/")
    Object getProfile(Continuation<? super Response<ApiResponse<ProfileResponse>>> cont);

    @GET("/api/mobile/v2/consumer/qr-code/")
    Object getQrCode(Continuation<? super Response<ApiResponse<QrCode>>> cont);

    /**
     * language is the only query value, and a null language is left out.
     */
    @GET("/api/mobile/v2/rank/")
    Object getRank(@Query("language") String language,
                   Continuation<? super Response<Payload<Rank>>> cont);

    /**
     * Referrals are paged as BonusItem; a null page or page_size is dropped from the query.
     */
    @GET("/api/mobile/v2/consumer/referral/")
    Object getReferrals(@Query("page") Integer page,
                        @Query("page_size") Integer pageSize,
                        Continuation<? super Response<ApiResponse<Payload<BonusItem>>>> cont);

    @POST("/api/mobile/v2/consumer/refer-lead/")
    Object referLead(@Body ReferLeadRequest body,
                     Continuation<? super Response<ApiResponse<ReferLeadResponse>>> cont);

    /**
     * The only request in this interface that carries the Unauthorized: permit header.
     */
    @GET("/api/mobile/v2/business/info/")
    @Headers("Unauthorized: permit")
    Object getBusinessInfo(Continuation<? super Response<ApiResponse<BusinessInfo>>> cont);

    /**
     * Registers the device's push token; the consumer's interactor is the one that delivers it.
     */
    @PATCH("/api/mobile/v2/consumer/device/")
    Object registerDevice(@Body DeviceRequest body, Continuation<? super Response<OperationResult>> cont);
}
