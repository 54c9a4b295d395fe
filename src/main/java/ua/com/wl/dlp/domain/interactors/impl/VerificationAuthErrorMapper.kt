/*
 * Being a singleton function object, it can be passed wherever a (String, Throwable?) ->
 * ApiException is expected.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.dlp.domain.exceptions.api.auth.AuthException

/** Wraps a verification failure into an [AuthException]. */
internal object VerificationAuthErrorMapper : (String, Throwable?) -> ApiException {
    /**
     * A null cause is accepted and handed to AuthException as is, together with the message.
     */
    override fun invoke(message: String, e: Throwable?): ApiException =
        AuthException(message, e)
}
