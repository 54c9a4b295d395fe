/*
 * Builds the resend-SMS countdown text by formatting the interval into the seconds string,
 * coloring it dark blue and underlining it.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import androidx.appcompat.widget.AppCompatTextView
import colors.colorOf
import io.uployal.juicebar.R
import spans.colorSpan
import spans.underlineSpan

internal class ResendSmsInterval(private val view: AppCompatTextView, private val nextSmsInterval: String?) : () -> SpannableString {

    override fun invoke(): SpannableString {
        // Color is applied first and the underline wraps the colored result. A null interval is
        // passed unchanged into the string format.
        return underlineSpan(colorSpan(view.context.colorOf(R.color.color_secondary_dark_blue), view.context.getString(R.string.SECONDS, nextSmsInterval)))
    }
}
