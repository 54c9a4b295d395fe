/*
 * Builds the grey timer text for SMS resending from its string resource, with color only and no
 * underline.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import androidx.appcompat.widget.AppCompatTextView
import colors.colorOf
import io.uployal.juicebar.R
import spans.colorSpan

internal class ResendSmsTimer(private val view: AppCompatTextView) : () -> SpannableString {

    override fun invoke(): SpannableString {
        return colorSpan(view.context.colorOf(R.color.color_text_grey), view.context.getString(R.string.SEND_ONE_MORE_TIME_TIMER))
    }
}
