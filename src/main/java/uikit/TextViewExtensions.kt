package uikit

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [text] with its HTML tags applied (bold, line breaks and the like); null clears it. */
fun TextView.setTextWithTags(text: String?) {
    this.text = text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
}
