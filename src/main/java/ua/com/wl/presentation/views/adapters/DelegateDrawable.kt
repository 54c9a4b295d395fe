package ua.com.wl.presentation.views.adapters

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

// Placeholder that draws the wrapped drawable once it has been set
class DelegateDrawable(resources: Resources) : BitmapDrawable(resources, null as Bitmap?) {

    /**
     * Stays null until the image loads; until then draw paints nothing.
     */
    var drawable: Drawable? = null

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }
}
