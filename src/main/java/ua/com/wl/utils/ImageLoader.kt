package ua.com.wl.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads an image URL into a view with Glide and gives back the running request, so a recycled row
 * can cancel it.
 */
object ImageLoader {

    /**
     * [height], when given, is the height in dp the image is decoded at (its width follows the
     * aspect ratio). [onResourceReady] gets the drawable and whether it came from memory, and then
     * puts it on the view itself.
     */
    fun load(
        imageView: ImageView,
        url: String?,
        scaleType: ScaleType = ScaleType.CENTER_CROP,
        height: Int? = null,
        onResourceReady: ((Drawable, Boolean) -> Unit)? = null
    ): Request? {
        var request = Glide.with(imageView).load(url)
        request = when (scaleType) {
            ScaleType.CENTER_CROP -> request.centerCrop()
            ScaleType.FIT_CENTER -> request.fitCenter()
            ScaleType.CENTER_INSIDE -> request.centerInside()
        }
        if (height != null) {
            val heightPx = (height * imageView.resources.displayMetrics.density).toInt()
            request = request.override(Target.SIZE_ORIGINAL, heightPx)
            if (scaleType == ScaleType.CENTER_CROP) request = request.fitCenter()
        }
        if (onResourceReady != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onResourceReady(resource, dataSource == DataSource.MEMORY_CACHE)
                    return true
                }
            })
        }
        return request.into(imageView).request
    }

    /** A thumbnail with corners rounded by [cornerRadiusDp]. */
    fun loadThumbnail(imageView: ImageView, imageUrl: String?, scaleType: ScaleType, cornerRadiusDp: Int): Request? {
        val radiusPx = (cornerRadiusDp * imageView.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val fit = when (scaleType) {
            ScaleType.CENTER_CROP -> CenterCrop()
            ScaleType.FIT_CENTER -> FitCenter()
            ScaleType.CENTER_INSIDE -> CenterInside()
        }
        return Glide.with(imageView).load(imageUrl).transform(fit, RoundedCorners(radiusPx)).into(imageView).request
    }
}
