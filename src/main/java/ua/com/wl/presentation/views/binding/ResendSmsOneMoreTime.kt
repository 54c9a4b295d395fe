/*
 * Builds the "send one more time" link text, colored with the secondary dark blue color and
 * underlined, from the string resource.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import androidx.appcompat.widget.AppCompatTextView
import colors.colorOf
import io.uployal.juicebar.R
import spans.colorSpan
import spans.underlineSpan

internal class ResendSmsOneMoreTime(private val view: AppCompatTextView) : () -> SpannableString {

    override fun invoke(): SpannableString {
        // The underline wraps the already colored span, so the final text carries both styles.
        return underlineSpan(colorSpan(view.context.colorOf(R.color.color_secondary_dark_blue), view.context.getString(R.string.SEND_ONE_MORE_TIME)))
    }
}
