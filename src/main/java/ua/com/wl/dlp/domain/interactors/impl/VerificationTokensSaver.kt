package ua.com.wl.dlp.domain.interactors.impl

import authresponse.AuthTokens

/** Hands the token from a verification result to the interactor's storage. */
internal class VerificationTokensSaver(
    private val interactor: AuthInteractorImpl
) : (AuthTokens?) -> Unit {
    override fun invoke(value: AuthTokens?) {
        // A null result is not skipped: saveToken is still called, with a null token.
        interactor.authStorage.saveToken(
            value?.token
        )
    }
}
