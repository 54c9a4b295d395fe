package ua.com.wl.dlp.domain.exceptions.api.social_project

import ua.com.wl.dlp.domain.exceptions.api.ApiException

/** A donation the server refused. */
class SocialProjectDonateException(message: String?, cause: Throwable?) : ApiException(message, cause)
