package views

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.TextView

/**
 * Puts [drawable], sized [width] by [height] pixels, beside the text on the side [gravity] names
 * (LEFT, TOP, RIGHT or BOTTOM); a null drawable takes the compound drawables off.
 */
fun TextView.setCompoundDrawable(drawable: Drawable?, width: Float, height: Float, gravity: Int) {
    drawable?.setBounds(0, 0, width.toInt(), height.toInt())
    when (gravity) {
        Gravity.TOP -> setCompoundDrawables(null, drawable, null, null)
        Gravity.RIGHT, Gravity.END -> setCompoundDrawables(null, null, drawable, null)
        Gravity.BOTTOM -> setCompoundDrawables(null, null, null, drawable)
        else -> setCompoundDrawables(drawable, null, null, null)
    }
}
