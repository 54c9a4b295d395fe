package textviews

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Compound drawables of text views, as the layouts' bindings set them. */
object TextViewDrawables {

    /** Puts [drawable], sized [width] by [height] pixels, beside the text: [position] 1 start, 2 top, 3 end, 4 bottom. */
    fun setDrawable(textView: TextView, drawable: Drawable?, width: Float, height: Float, position: Int) {
        drawable?.setBounds(0, 0, width.toInt(), height.toInt())
        textView.setCompoundDrawablesRelative(
            drawable.takeIf { position == 1 },
            drawable.takeIf { position == 2 },
            drawable.takeIf { position == 3 },
            drawable.takeIf { position == 4 },
        )
    }
}
