/*
 * Formats the given text into the bonuses string and colors the whole result with the color passed
 * to the constructor.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import androidx.appcompat.widget.AppCompatTextView
import io.uployal.juicebar.R
import spans.colorSpan

internal class OrderBonusesSpan(private val view: AppCompatTextView, private val text: String, private val colorInt: Int)
    : () -> SpannableString {

    override fun invoke(): SpannableString {
        // The color covers the full formatted string, not only the inserted text.
        return colorSpan(colorInt, view.context.getString(R.string.BONUSES, text))
    }
}
