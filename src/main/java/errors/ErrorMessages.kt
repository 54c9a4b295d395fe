package errors

import android.content.Context
import io.uployal.juicebar.R
import java.io.IOException
import ua.com.wl.dlp.domain.exceptions.api.ApiException

/** Texts for people about a failed request. */
object ErrorMessages {

    /**
     * No connection for network failures; the general error text for the server's own error codes
     * (they are codes, not texts) and for errors without a message.
     */
    fun getMessage(context: Context, error: Throwable?): String = when (error) {
        is IOException -> context.getString(R.string.NO_CONNECTION_DESCRIPTION)
        is ApiException, null -> context.getString(R.string.ERROR_DESCRIPTION)
        else -> error.localizedMessage ?: context.getString(R.string.ERROR_DESCRIPTION)
    }
}
