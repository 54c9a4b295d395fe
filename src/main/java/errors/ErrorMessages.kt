package errors

import android.content.Context
import androidx.annotation.DrawableRes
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

/** See [ErrorMessages.getMessage]. */
fun errorMessage(context: Context, error: Throwable?): String = ErrorMessages.getMessage(context, error)

/** The title of an error page: the same text as [errorMessage]. */
fun getTitle(context: Context, error: Throwable?): String = ErrorMessages.getMessage(context, error)

/** The picture of an error page: no connection for network failures, else the general error. */
@Suppress("UNUSED_PARAMETER")
@DrawableRes
fun errorImageRes(context: Context, error: Throwable?): Int =
    if (error is IOException) R.drawable.ic_stub_no_connection else R.drawable.ic_stub_error

/** See [errorImageRes]. */
@DrawableRes
fun getImageRes(context: Context, error: Throwable?): Int = errorImageRes(context, error)
