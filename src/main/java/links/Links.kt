package links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in whatever app views it (a browser for web links). */
fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** [openUrl] from this context. */
@JvmName("openUrlFrom")
fun Context.openUrl(url: String) = openUrl(this, url)
