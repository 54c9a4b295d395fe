package extensions

import android.content.Context

/** The app's text whose resource is named [key], or the key itself when there is none. */
fun Context.localizedKeyText(key: String?): String? {
    if (key.isNullOrEmpty()) return key
    val id = resources.getIdentifier(key, "string", packageName)
    return if (id != 0) getString(id) else key
}

/** The app's text named [key] filled with [args]; without such a text, the key itself. */
fun Context.formatKey(key: String?, vararg args: String?): String? {
    if (key.isNullOrEmpty()) return key
    val id = resources.getIdentifier(key, "string", packageName)
    return if (id != 0) getString(id, *args) else key
}
