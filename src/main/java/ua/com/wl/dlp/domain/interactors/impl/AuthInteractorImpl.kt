/*
 * Wraps each AuthApi call in UseCase.request, which turns the answer into a Result, then maps the
 * body to the value the caller wants. Sign-in, registration, token verification, refresh and
 * migration store the returned tokens, but only when the call succeeds. Sign-out and account
 * deletion go through endSession. It clears the stored tokens, may wipe the database, and then
 * announces SignedOut on the publisher that getEvents and emit expose.
 */
package ua.com.wl.dlp.domain.interactors.impl

import api.AuthApi
import authrequest.AuthCodeRequest
import authrequest.BarcodeCheckRequest
import authrequest.DeleteProfileRequest
import authrequest.LoginRequest
import authrequest.MigrateTokenRequest
import authrequest.RegistrationCheckRequest
import authrequest.TokenRequest
import authrequests.AuthRequest
import authrequests.ConfirmEmailRequest
import authrequests.SignInRequest
import authrequests.SignUpRequest
import authresponse.AuthTokens
import authresponse.BarcodeCheckResponse
import authresponse.RegistrationCheckResponse
import authresponse.SignUpResponse
import errors.ErrorsMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import od.SmsCodeRequest
import ua.com.wl.data.repository.AuthInteractor
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.exceptions.api.auth.AuthException
import ua.com.wl.dlp.domain.interactors.events.AuthEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.SharedEventPublisher

/**
 * The session against the server: registration check, SMS codes, sign-in and registration, token
 * verification and refresh, sign-out and account deletion. Tokens are kept in [authStorage].
 */
class AuthInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val api: AuthApi,
    private val database: UployalDatabase,
    val authStorage: AuthDataStore,
    private val businessDataStore: BusinessDataStore,
    private val pagingKeysDataStore: PagingKeysDataStore,
) : UseCase(errorsMapper), AuthInteractor {

    /**
     * SignedOut is emitted here only by endSession; getEvents hands out this publisher's flow to
     * anyone following the session.
     */
    private val publisher = SharedEventPublisher<AuthEvents>()

    override fun getEvents(): MutableSharedFlow<AuthEvents> = publisher.events

    override suspend fun emit(collector: FlowCollector<in AuthEvents>): Any? = publisher.emit(collector)

    /**
     * With a null factory, a failed check maps to a plain ApiException rather than an
     * AuthException.
     */
    override suspend fun authenticate(authRequest: AuthRequest): Result<RegistrationCheckResponse> =
        request({ api.checkRegistration(RegistrationCheckRequest(authRequest.userAlias, authRequest.byEmail)) }, null)
            .map { it?.data!! }

    /**
     * Asks the server to send a code to the phone number; a missing body or a false success flag
     * both give false.
     */
    override suspend fun changePassword(changePasswordRequest: SmsCodeRequest): Result<Boolean> =
        request({ api.sendAuthCode(AuthCodeRequest(changePasswordRequest.phoneNumber)) }, ::AuthException)
            .map { it?.success == true }

    /**
     * Tokens are saved through onSuccess, so a failed login leaves the stored tokens untouched.
     */
    override suspend fun signIn(signInRequest: SignInRequest, token: String): Result<SignUpResponse> =
        request({ api.login(LoginRequest(signInRequest.login, signInRequest.code)) }, ::AuthException)
            .map { it?.data!! }
            .onSuccess { saveTokens(it) }

    /**
     * A missing phone or SMS code is sent as an empty string, the login goes in as the email, and
     * both name fields are always sent as null.
     */
    override suspend fun signUp(signUpRequest: SignUpRequest, token: String): Result<SignUpResponse> =
        request({
            api.register(
                authrequest.SignUpRequest(
                    phone = signUpRequest.phoneNumber.orEmpty(),
                    code = signUpRequest.smsCode.orEmpty(),
                    firstName = null,
                    familyName = null,
                    email = signUpRequest.login,
                    cityId = signUpRequest.cityId,
                    loyaltyBarcode = signUpRequest.loyaltyBarcode
                )
            )
        }, ::AuthException)
            .map { it?.data!! }
            .onSuccess { saveTokens(it) }

    /** Checks the stored access token with the server. */
    override suspend fun fetchProfile(): Result<AuthTokens> =
        request({ api.verifyToken(TokenRequest(authStorage.getToken())) }, VerificationAuthErrorMapper)
            .map(VerificationTokensExtractor)
            .onSuccess(VerificationTokensSaver(this))
            .map { it!! }

    /**
     * Sends the stored refresh token; on success the returned pair replaces both stored tokens.
     */
    override suspend fun refreshToken(): Result<AuthTokens> =
        request({ api.refreshToken(TokenRequest(authStorage.refreshToken())) }, ::AuthException)
            .map { it?.data!! }
            .onSuccess { saveTokens(it) }

    /**
     * The request goes to the server as given; the tokens it returns become the stored session.
     */
    override suspend fun verifyAccount(verifyAccountRequest: MigrateTokenRequest): Result<AuthTokens> =
        request({ api.migrateToken(verifyAccountRequest) }, ::AuthException)
            .map { it?.data!! }
            .onSuccess { saveTokens(it) }

    /**
     * Only the phone number is sent; the second field of the check request is always null.
     */
    override suspend fun confirmEmail(confirmEmailRequest: ConfirmEmailRequest): Result<BarcodeCheckResponse> =
        request({ api.checkBarcode(BarcodeCheckRequest(confirmEmailRequest.phoneNumber, null)) }, null)
            .map { it?.data!! }

    /** Asks the server to send the code that confirms deleting the account. */
    override suspend fun isAuthenticated(): Result<Boolean> =
        request({ api.requestDeleteCode() }, null).map { it?.success == true }

    /** Deletes the account with the [recipient] code and ends the session. */
    override suspend fun sendResetCode(recipient: String): Result<Boolean> =
        request({ api.deleteProfile(DeleteProfileRequest(recipient)) }, null)
            .map { it?.success == true }
            .onSuccess { endSession(true) }

    /** Signs out; the local data is wiped too when [enabled]. */
    override suspend fun setNotificationsEnabled(enabled: Boolean): Result<Boolean> =
        request({ api.logOut() }, null)
            .map { it?.success == true }
            .onComplete { endSession(enabled) }

    /**
     * The access token is written first, then the refresh token, each in its own preferences edit.
     */
    private fun saveTokens(tokens: AuthTokens) {
        authStorage.saveToken(tokens.token)
        authStorage.saveRefreshToken(tokens.refreshToken)
    }

    /**
     * Clears the stored tokens first, then wipes the database when asked, and only then emits
     * SignedOut. Listeners therefore react to a session that is already cleared. Sign-out reaches
     * this through onComplete, so the session ends locally even when the logout call fails.
     */
    private suspend fun endSession(clearDatabase: Boolean) {
        authStorage.clear()
        if (clearDatabase) {
            // Runs on the IO dispatcher so the blocking wipe of every table stays off the caller's
            // thread.
            withContext(Dispatchers.IO) { database.clearAllTables() }
        }
        // The event is emitted whether or not the database was wiped.
        publisher.events.emit(AuthEvents.SignedOut)
    }
}
