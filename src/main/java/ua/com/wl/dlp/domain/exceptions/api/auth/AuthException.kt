package ua.com.wl.dlp.domain.exceptions.api.auth

import ua.com.wl.dlp.domain.exceptions.api.ApiException

/** A failed sign-in, registration or token check. */
class AuthException(message: String?, cause: Throwable?) : ApiException(message, cause)
