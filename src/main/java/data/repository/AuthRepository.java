/*
 * Declares the account operations: signing in and up, token refresh, profile fetch, password
 * reset, account verification, notification settings and email confirmation. Each is a
 * coroutine-style call that takes a Continuation, returns Object and delivers a Result. The
 * repository is also an EventPublisher of AuthEvents.
 */
package data.repository;

import od.SmsCodeRequest;
import authrequests.ConfirmEmailRequest;
import authrequests.SignInRequest;
import authrequests.SignUpRequest;
import authrequest.MigrateTokenRequest;
import authrequests.AuthRequest;
import authresponse.AuthTokens;
import authresponse.BarcodeCheckResponse;
import authresponse.RegistrationCheckResponse;
import authresponse.SignUpResponse;
import kotlin.coroutines.Continuation;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.events.AuthEvents;
import ua.com.wl.dlp.domain.interactors.events.publisher.EventPublisher;

public interface AuthRepository extends EventPublisher<AuthEvents> {

    /**
     * Sign-in and sign-up both take the request plus a separate token string, and both deliver a
     * SignUpResponse.
     */
    Object signIn(SignInRequest signInRequest, String token, Continuation<? super Result<SignUpResponse>> continuation);

    Object signUp(SignUpRequest signUpRequest, String token, Continuation<? super Result<SignUpResponse>> continuation);

    /**
     * Delivers AuthTokens, the same type that refreshToken and verifyAccount deliver.
     */
    Object fetchProfile(Continuation<? super Result<AuthTokens>> continuation);

    Object refreshToken(Continuation<? super Result<AuthTokens>> continuation);

    Object isAuthenticated(Continuation<? super Result<Boolean>> continuation);

    /**
     * Takes an SmsCodeRequest, and the Result carries only a Boolean.
     */
    Object changePassword(SmsCodeRequest changePasswordRequest, Continuation<? super Result<Boolean>> continuation);

    Object sendResetCode(String recipient, Continuation<? super Result<Boolean>> continuation);

    /**
     * Takes a MigrateTokenRequest and answers with fresh AuthTokens.
     */
    Object verifyAccount(MigrateTokenRequest verifyAccountRequest, Continuation<? super Result<AuthTokens>> continuation);

    Object setNotificationsEnabled(boolean enabled, Continuation<? super Result<Boolean>> continuation);

    /**
     * The Result carries a BarcodeCheckResponse.
     */
    Object confirmEmail(ConfirmEmailRequest confirmEmailRequest, Continuation<? super Result<BarcodeCheckResponse>> continuation);

    /**
     * Tells whether the user is registered and how they sign in.
     */
    Object authenticate(AuthRequest authRequest, Continuation<? super Result<RegistrationCheckResponse>> continuation);
}
