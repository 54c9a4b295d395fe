package extensions

import android.app.Activity
import android.content.Intent

/** Offers [text] to the apps that take plain text, through the system chooser. */
fun Activity.shareText(text: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(send, null))
}
