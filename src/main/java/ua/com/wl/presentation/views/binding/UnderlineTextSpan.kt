/*
 * Returns the given text, such as the privacy policy label, with an underline span applied.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import spans.underlineSpan

internal class UnderlineTextSpan(private val textPrivacyPolicy: String) : () -> SpannableString {

    override fun invoke(): SpannableString {
        return underlineSpan(textPrivacyPolicy)
    }
}
