package ua.com.wl.presentation.views.binding

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

/**
 * Puts the loaded drawable on the view as it is; the second argument is not read.
 */
internal class PromotionImageCallback(private val view: AppCompatImageView) : (Drawable, i4.d<in Drawable>?) -> Unit {

    override fun invoke(resource: Drawable, transition: i4.d<in Drawable>?) {
        view.setImageDrawable(resource)
    }
}
