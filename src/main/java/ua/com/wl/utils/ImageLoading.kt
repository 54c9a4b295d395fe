package ua.com.wl.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** How a loaded image fills its view. */
enum class ScaleType { CENTER_CROP, FIT_CENTER, CENTER_INSIDE }

/**
 * Loads [source] (a URL) into [imageView] scaled by [scaleType]; [onResourceReady] gets the
 * loaded drawable and whether it came from memory, [onLoadFailed] the error drawable (null when
 * none).
 */
fun loadImage(
    imageView: ImageView,
    source: String?,
    scaleType: ScaleType = ScaleType.CENTER_CROP,
    onLoadFailed: ((Drawable?) -> Unit)? = null,
    onResourceReady: ((Drawable, Boolean) -> Unit)? = null
): Request? {
    val request = Glide.with(imageView).load(source)
    return when (scaleType) {
        ScaleType.CENTER_CROP -> request.centerCrop()
        ScaleType.FIT_CENTER -> request.fitCenter()
        ScaleType.CENTER_INSIDE -> request.centerInside()
    }.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onLoadFailed?.invoke(null)
            return onLoadFailed != null
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onResourceReady?.invoke(resource, dataSource == DataSource.MEMORY_CACHE)
            return onResourceReady != null
        }
    }).into(imageView).request
}

/** Loads [imageUrl] into this view as [loadImage] does; the returned request can be cleared. */
@JvmName("loadImageInto")
fun ImageView.loadImage(
    imageUrl: String?,
    scaleType: ScaleType = ScaleType.CENTER_CROP,
    onLoadFailed: ((Drawable?) -> Unit)? = null,
    onSuccess: ((Drawable, Boolean) -> Unit)? = null
): Request? = loadImage(this, imageUrl, scaleType, onLoadFailed, onSuccess)

/** Loads [url] into this view (see [ImageLoader.load]), decoded at [height] dp when given. */
fun ImageView.load(url: String?, scaleType: ScaleType?, height: Int?): Request? =
    ImageLoader.load(this, url, scaleType ?: ScaleType.CENTER_CROP, height)
