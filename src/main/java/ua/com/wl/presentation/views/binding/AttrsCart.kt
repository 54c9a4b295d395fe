/*
 * Builds the cart label on a text view as the cart word, the item count in parentheses, and a
 * bold, slightly larger currency amount.
 */
package ua.com.wl.presentation.views.binding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import spans.applySpan
import spans.lazySpannable

fun MaterialTextView.setCart(amount: Float?, count: Int) {
    // The count is formatted into the PSC string first, so the parentheses below wrap the whole
    // formatted piece.
    val countSpan = context.getString(R.string.PSC, count)
    text = SpannedString(SpannableStringBuilder().apply {
        append(context.getString(R.string.CART))
        append(" ")
        append("($countSpan)")
        append(" ")
        // "%.2f" uses the default locale and always shows two decimals, so 12.5 becomes "12.50"; a
        // null amount is written as "null". Bold and the 1.1 size factor touch only this amount.
        append(lazySpannable { context.getString(R.string.currency_symbols, "%.2f".format(amount)).applySpan(StyleSpan(Typeface.BOLD)).applySpan(RelativeSizeSpan(1.1f)) })
    })
}
