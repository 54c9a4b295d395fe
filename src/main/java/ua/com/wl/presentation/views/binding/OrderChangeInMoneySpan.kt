/*
 * Wraps a change amount in parentheses and colors it, so "5.00" becomes a colored "(5.00)".
 */
package ua.com.wl.presentation.views.binding

import android.text.SpannableString
import spans.colorSpan

internal class OrderChangeInMoneySpan(private val changeInMoney: String, private val colorInt: Int)
    : () -> SpannableString {

    override fun invoke(): SpannableString {
        // The parentheses are added before coloring, so they take the same color.
        return colorSpan(colorInt, "(" + changeInMoney + ")")
    }
}
