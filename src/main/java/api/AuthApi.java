/*
 * Retrofit declarations for the consumer endpoints that handle login, tokens, auth codes,
 * registration, device registration, logout and profile deletion. Each method takes a Kotlin
 * Continuation as its last argument, which is how a Kotlin suspend function appears to Java. The
 * call returns either the result or a suspension marker, and the continuation is resumed later.
 * The Response it finally yields carries the HTTP status together with a body typed as ApiResponse
 * or OperationResult.
 */
package api;

import authrequest.AuthCodeRequest;
import authrequest.BarcodeCheckRequest;
import authrequest.DeleteProfileRequest;
import authrequest.DeviceRequest;
import authrequest.LoginRequest;
import authrequest.MigrateTokenRequest;
import authrequest.RegistrationCheckRequest;
import authrequest.SignUpRequest;
import authrequest.TokenRequest;
import authresponse.AuthTokens;
import authresponse.BarcodeCheckResponse;
import authresponse.RegistrationCheckResponse;
import authresponse.SignUpResponse;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import kotlin.coroutines.Continuation;
import response.ApiResponse;
import response.OperationResult;
import retrofit2.Response;

public interface AuthApi {

    /**
     * The methods that carry the Unauthorized: permit header are login, token refresh, token
     * verify, sendAuthCode, register, checkRegistration and checkBarcode. The methods after
     * checkBarcode send no such header.
     */
    @Headers("Unauthorized: permit")
    @POST("/api/mobile/v2/consumer/auth/token/")
    Object login(@Body LoginRequest body, Continuation<? super Response<ApiResponse<SignUpResponse>>> cont);

    /**
     * Refresh and verify take the same TokenRequest body and return the same AuthTokens type; they
     * differ only in their path.
     */
    @Headers("Unauthorized: permit")
    @POST("/api/mobile/v2/consumer/auth/token/refresh/")
    Object refreshToken(@Body TokenRequest body, Continuation<? super Response<ApiResponse<AuthTokens>>> cont);

    @Headers("Unauthorized: permit")
    @POST("/api/mobile/v2/consumer/auth/token/verify/")
    Object verifyToken(@Body TokenRequest body, Continuation<? super Response<ApiResponse<AuthTokens>>> cont);

    /**
     * The answer is a bare OperationResult, not a typed payload inside ApiResponse.
     */
    @Headers("Unauthorized: permit")
    @POST("/api/mobile/v2/consumer/auth/code/")
    Object sendAuthCode(@Body AuthCodeRequest body, Continuation<? super Response<OperationResult>> cont);

    /**
     * Registration answers with SignUpResponse, the same type that login returns.
     */
    @Headers("Unauthorized: permit")
    @POST("/api/mobile/v2/consumer/registration/")
    Object register(@Body SignUpRequest body, Continuation<? super Response<ApiResponse<SignUpResponse>>> cont);

    @Headers("Unauthorized: permit")
    @POST("/api/mobile/v2/consumer/registration/check/")
    Object checkRegistration(@Body RegistrationCheckRequest body, Continuation<? super Response<ApiResponse<RegistrationCheckResponse>>> cont);

    @Headers("Unauthorized: permit")
    @POST("/api/mobile/v2/consumer/registration/barcode/check/")
    Object checkBarcode(@Body BarcodeCheckRequest body, Continuation<? super Response<ApiResponse<BarcodeCheckResponse>>> cont);

    /**
     * Starting with this method, no request carries the Unauthorized: permit header.
     */
    @POST("/api/mobile/v2/consumer/auth/token/migrate/")
    Object migrateToken(@Body MigrateTokenRequest body, Continuation<? super Response<ApiResponse<AuthTokens>>> cont);

    /**
     * Sends no body; the continuation is the only argument.
     */
    @POST("/api/mobile/v2/consumer/auth/log-out/")
    Object logOut(Continuation<? super Response<OperationResult>> cont);

    /**
     * Uses PATCH on the same path, with the same DeviceRequest body, as ProfileApi.registerDevice.
     */
    @PATCH("/api/mobile/v2/consumer/device/")
    Object registerDevice(@Body DeviceRequest body, Continuation<? super Response<OperationResult>> cont);

    /**
     * This path and the deleteProfile path have no leading slash. Retrofit therefore appends them
     * to the base URL's path instead of resolving them from the host root.
     */
    @POST("api/mobile/v2/consumer/profile/delete/code/")
    Object requestDeleteCode(Continuation<? super Response<OperationResult>> cont);

    /**
     * Takes a DeleteProfileRequest body, whereas requestDeleteCode sends no body.
     */
    @POST("api/mobile/v2/consumer/profile/delete/")
    Object deleteProfile(@Body DeleteProfileRequest body, Continuation<? super Response<OperationResult>> cont);
}
