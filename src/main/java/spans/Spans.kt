package spans

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt

/** The whole of [text] with [span] over it. */
fun CharSequence.applySpan(span: Any): SpannableString =
    SpannableString(this).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/** The whole of [text] in [color]. */
fun colorSpan(@ColorInt color: Int, text: CharSequence): SpannableString = text.applySpan(ForegroundColorSpan(color))

/** The whole of [text] underlined. */
fun underlineSpan(text: CharSequence): SpannableString = text.applySpan(UnderlineSpan())

/** Same as [colorSpan]. */
fun toSpannableString(@ColorInt color: Int, text: CharSequence): SpannableString = colorSpan(color, text)

/** The text a span builder such as ResendSmsInterval gives. */
fun spannable(builder: () -> CharSequence): SpannableString = SpannableString(builder())

/** Same as [spannable]. */
fun lazySpannable(builder: () -> CharSequence): SpannableString = spannable(builder)

/** The spans appended to a fresh builder. */
fun buildSpan(builder: SpannableStringBuilder.() -> Unit): SpannableString =
    SpannableString(SpannableStringBuilder().apply(builder))

object SpanUtils {
    /** Same as [colorSpan]. */
    @JvmStatic
    fun colored(@ColorInt color: Int, text: CharSequence): SpannableString = colorSpan(color, text)
}
