/*
 * Shows a two-line greeting: the greeting string, then the user's name in bold and the branded
 * color, followed by a trailing line break.
 */
package ua.com.wl.presentation.views.binding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import com.google.android.material.textview.MaterialTextView
import colors.colorOf
import io.uployal.juicebar.R
import spans.applySpan
import spans.colorSpan
import spans.lazySpannable

fun MaterialTextView.setGreetingName(name: String?, isDemo: Boolean) {
    // Demo mode always uses the demo user string and ignores the name. Otherwise a null name
    // returns early, which leaves the view's existing text unchanged.
    val userName = if (isDemo) context.getString(R.string.DEMO_USER) else name ?: return
    text = SpannedString(SpannableStringBuilder().apply {
        append(context.getString(R.string.GREETING))
        appendLine()
        // The name is made bold first and then colored, so it carries both styles while the
        // greeting line stays plain.
        append(lazySpannable {
            colorSpan(
                    context.colorOf(R.color.color_branded),
                    userName
                            .applySpan(
                                    StyleSpan(Typeface.BOLD)
                            )
            )
        })
        // The trailing line break is appended after the name and is part of the final text.
        appendLine()
    })
}
