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
import jc.a_2;
import jc.k_2;
import jc.n_2;
import jc.o;
import kotlin.coroutines.Continuation;
import response.ApiResponse;
import response.OperationResult;
import retrofit2.Response;

/**
 * Kotlin suspend functions seen from Java: each takes the Continuation last and returns either the
 * result or the suspension marker.
 */
public interface AuthApi {

    /**
     * The token, code and registration calls carry the "Unauthorized: permit" marker; migrateToken
     * and everything after it do not.
     */
    @k_2("Unauthorized: permit")
    @o("/api/mobile/v2/consumer/auth/token/")
    Object login(@a_2 LoginRequest body, Continuation<? super Response<ApiResponse<SignUpResponse>>> cont);

    @k_2("Unauthorized: permit")
    @o("/api/mobile/v2/consumer/auth/token/refresh/")
    Object refreshToken(@a_2 TokenRequest body, Continuation<? super Response<ApiResponse<AuthTokens>>> cont);

    @k_2("Unauthorized: permit")
    @o("/api/mobile/v2/consumer/auth/token/verify/")
    Object verifyToken(@a_2 TokenRequest body, Continuation<? super Response<ApiResponse<AuthTokens>>> cont);

    @k_2("Unauthorized: permit")
    @o("/api/mobile/v2/consumer/auth/code/")
    Object sendAuthCode(@a_2 AuthCodeRequest body, Continuation<? super Response<OperationResult>> cont);

    @k_2("Unauthorized: permit")
    @o("/api/mobile/v2/consumer/registration/")
    Object register(@a_2 SignUpRequest body, Continuation<? super Response<ApiResponse<SignUpResponse>>> cont);

    @k_2("Unauthorized: permit")
    @o("/api/mobile/v2/consumer/registration/check/")
    Object checkRegistration(@a_2 RegistrationCheckRequest body, Continuation<? super Response<ApiResponse<RegistrationCheckResponse>>> cont);

    @k_2("Unauthorized: permit")
    @o("/api/mobile/v2/consumer/registration/barcode/check/")
    Object checkBarcode(@a_2 BarcodeCheckRequest body, Continuation<? super Response<ApiResponse<BarcodeCheckResponse>>> cont);

    /**
     * No marker here, unlike refreshToken and verifyToken.
     */
    @o("/api/mobile/v2/consumer/auth/token/migrate/")
    Object migrateToken(@a_2 MigrateTokenRequest body, Continuation<? super Response<ApiResponse<AuthTokens>>> cont);

    /**
     * Takes no body; only the continuation is passed.
     */
    @o("/api/mobile/v2/consumer/auth/log-out/")
    Object logOut(Continuation<? super Response<OperationResult>> cont);

    @n_2("/api/mobile/v2/consumer/device/")
    Object registerDevice(@a_2 DeviceRequest body, Continuation<? super Response<OperationResult>> cont);

    /**
     * Path is written without a leading slash, as in OrderRateApi and PreOrderApi.
     */
    @o("api/mobile/v2/consumer/profile/delete/code/")
    Object requestDeleteCode(Continuation<? super Response<OperationResult>> cont);

    @o("api/mobile/v2/consumer/profile/delete/")
    Object deleteProfile(@a_2 DeleteProfileRequest body, Continuation<? super Response<OperationResult>> cont);
}
