/*
 * Binding helpers: one tints an OverlapLayout's card with the branded color at alpha 128 through
 * ColorAlphaUtils; the other installs input filters on an edit text.
 */
package ua.com.wl.presentation.views.binding

import android.text.InputFilter
import androidx.appcompat.widget.AppCompatEditText
import colors.colorOf
import colors.ColorAlphaUtils
import io.uployal.juicebar.R
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout

fun setTranslucentBackground(layout: OverlapLayout) {
    layout.setCardBackgroundColor(
        ColorAlphaUtils.withAlpha(
            layout.context.colorOf(R.color.color_branded),
            128
        )
    )
}

/**
 * LetterOrDigitFilter is always applied, and a LengthFilter is added for any maxLength other than
 * -1. The new array replaces any filters already set on the field.
 */
fun setMaxLength(text: AppCompatEditText, maxLength: Int) {
    val lettersFilter = LetterOrDigitFilter()
    // -1 means no length limit
    text.filters = if (maxLength != -1) {
        arrayOf(lettersFilter, InputFilter.LengthFilter(maxLength))
    } else {
        arrayOf(lettersFilter)
    }
}
