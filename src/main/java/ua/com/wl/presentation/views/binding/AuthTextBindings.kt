/*
 * Binding helpers that fill auth-screen texts with spans. While the timer runs, the resend text is
 * the timer span, a space and the interval span built from textTimer; after the timer, one span
 * replaces all three.
 */
package ua.com.wl.presentation.views.binding

import androidx.core.text.buildSpannedString
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import spans.spannable

@BindingAdapter("textTimer", "showTextAfterTimer")
fun setResendSmsText(view: MaterialTextView, textTimer: String?, showTextAfterTimer: Boolean) {
    view.text =
        if (showTextAfterTimer) spannable { ResendSmsOneMoreTime(view)() }
        else buildSpannedString {
            append(spannable { ResendSmsTimer(view)() })
            append(" ")
            append(spannable { ResendSmsInterval(view, textTimer)() })
        }
}

fun setUnderlineText(textPrivacyPolicy: String, view: MaterialTextView) {
    view.text = spannable { UnderlineTextSpan(textPrivacyPolicy)() }
}
