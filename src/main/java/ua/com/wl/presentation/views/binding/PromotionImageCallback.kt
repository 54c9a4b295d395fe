/*
 * Works as a Glide resource-ready callback: it places the loaded drawable on the image view and
 * ignores the transition.
 */
package ua.com.wl.presentation.views.binding

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

internal class PromotionImageCallback(private val view: AppCompatImageView) : (Drawable, com.bumptech.glide.request.transition.Transition<in Drawable>?) -> Unit {

    /**
     * The transition argument is never used, so the drawable is set immediately without any
     * animation.
     */
    override fun invoke(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
        view.setImageDrawable(resource)
    }
}
