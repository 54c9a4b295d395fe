package ua.com.wl.dlp.domain.exceptions.api

import ua.com.wl.dlp.domain.exceptions.CoreRuntimeException

/** An error the server answered with; the message is its error code. */
open class ApiException(message: String?, cause: Throwable?) : CoreRuntimeException(message, cause)
