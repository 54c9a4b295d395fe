package ua.com.wl.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request

/** Glide loads of list and screen images, returning the request so a recycled row can clear it. */
object ImageLoader {

    /** Loads [url] into [imageView] scaled by [scaleType]; the returned request can be cleared. */
    fun load(imageView: ImageView, url: String?, scaleType: ScaleType = ScaleType.CENTER_CROP): Request? {
        val request = Glide.with(imageView).load(url)
        return when (scaleType) {
            ScaleType.CENTER_CROP -> request.centerCrop()
            ScaleType.FIT_CENTER -> request.fitCenter()
            ScaleType.CENTER_INSIDE -> request.centerInside()
        }.into(imageView).request
    }
}
