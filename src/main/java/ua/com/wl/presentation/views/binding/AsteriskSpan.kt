/*
 * Supplies a SpannableString holding the asterisk string resource, colored with the secondary red
 * color taken from the text view's context.
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import com.google.android.material.textview.MaterialTextView
import colors.colorOf
import io.uployal.juicebar.R
import spans.colorSpan

internal class AsteriskSpan(private val textView: MaterialTextView) : () -> SpannableString {

    override fun invoke(): SpannableString {
        // The color and text are resolved on each call, so they follow the view's current context
        // and resources.
        return colorSpan(textView.context.colorOf(R.color.color_secondary_red), textView.context.getString(R.string.asterisk))
    }
}
