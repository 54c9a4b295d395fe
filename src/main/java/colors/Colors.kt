package colors

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** The colour of a colour resource. */
@ColorInt
fun Context.colorOf(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** Same as [colorOf]. */
@ColorInt
fun Context.color(@ColorRes colorRes: Int): Int = colorOf(colorRes)

/** Same as [colorOf]. */
@ColorInt
fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = context.colorOf(colorRes)

/** Same as [colorOf]. */
@ColorInt
fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = context.colorOf(colorRes)

object ColorAlphaUtils {
    /** [color] with its alpha replaced by [alpha] (0..255). */
    @ColorInt
    fun setAlphaComponent(@ColorInt color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** Same as [setAlphaComponent]. */
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Int): Int = setAlphaComponent(color, alpha)
}
