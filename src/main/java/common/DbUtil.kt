package common

import android.content.Context
import io.uployal.juicebar.R

object DbUtil {

    /**
     * A title for the server's error [code]: the string resource named after the code, or a
     * general one when the app has no text for it.
     */
    fun errorMessage(context: Context, code: String?): String {
        val id = code?.let { context.resources.getIdentifier(it, "string", context.packageName) } ?: 0
        return context.getString(if (id != 0) id else R.string.ERROR)
    }
}
