package ua.com.wl.dlp.domain.interactors.impl

import response.ApiResponse
import authresponse.AuthTokens

/** Takes the payload out of a verification response, if there is one. */
internal object VerificationTokensExtractor : (ApiResponse<AuthTokens>?) -> AuthTokens? {
    /**
     * A null response and a response without data both give null.
     */
    override fun invoke(value: ApiResponse<AuthTokens>?): AuthTokens? = value?.data
}
