package data.repository;

import authrequests.ChangePasswordRequest;
import authrequests.ConfirmEmailRequest;
import authrequests.SignInRequest;
import authrequests.SignUpRequest;
import authrequests.VerifyAccountRequest;
import authresponses.AuthTokens;
import authresponses.ConfirmEmailResponse;
import authresponses.SignUpResponse;
import authresponses.VerifyAccountResponse;
import kotlin.coroutines.Continuation;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.events.AuthEvents;
import ua.com.wl.dlp.domain.interactors.events.publisher.EventPublisher;

/**
 * Methods taking a Continuation are Kotlin suspend functions; each returns either its Result or
 * the coroutine suspension marker, and in the latter case the Result arrives through the
 * continuation.
 */
public interface AuthRepository extends EventPublisher<AuthEvents> {

    /**
     * Yields a SignUpResponse, the same type signUp yields.
     */
    Object signIn(SignInRequest signInRequest, String token, Continuation<? super Result<SignUpResponse>> continuation);

    Object signUp(SignUpRequest signUpRequest, String token, Continuation<? super Result<SignUpResponse>> continuation);

    /**
     * Yields AuthTokens, the same type refreshToken yields.
     */
    Object fetchProfile(Continuation<? super Result<AuthTokens>> continuation);

    Object refreshToken(Continuation<? super Result<AuthTokens>> continuation);

    Object isAuthenticated(Continuation<? super Result<Boolean>> continuation);

    Object changePassword(ChangePasswordRequest changePasswordRequest, Continuation<? super Result<Boolean>> continuation);

    Object sendResetCode(String recipient, Continuation<? super Result<Boolean>> continuation);

    Object verifyAccount(VerifyAccountRequest verifyAccountRequest, Continuation<? super Result<VerifyAccountResponse>> continuation);

    Object setNotificationsEnabled(boolean enabled, Continuation<? super Result<Boolean>> continuation);

    Object confirmEmail(ConfirmEmailRequest confirmEmailRequest, Continuation<? super Result<ConfirmEmailResponse>> continuation);
}
