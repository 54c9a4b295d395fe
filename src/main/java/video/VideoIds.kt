package video

import android.net.Uri

/** Reads parts of video links. */
object VideoIds {

    /** The value of the query parameter [param] of [url], or null. */
    fun getParam(url: String, param: String): String? = Uri.parse(url).getQueryParameter(param)
}
