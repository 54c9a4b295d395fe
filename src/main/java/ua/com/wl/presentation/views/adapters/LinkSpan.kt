/*
 * Clickable span that, on tap, passes its wrapped URLSpan's url to the adapter's current link
 * listener, if one is set.
 */
package ua.com.wl.presentation.views.adapters

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class LinkSpan(
    private val adapter: HtmlContentAdapter,
    private val span: URLSpan
) : ClickableSpan() {

    override fun onClick(view: View) {
        adapter.onLinkClickListener?.onLinkClick(url = span.url)
    }
}
