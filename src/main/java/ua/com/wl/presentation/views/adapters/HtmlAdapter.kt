/*
 * Fetches a bitmap with Glide, scales it up fourfold and puts it into a DelegateDrawable
 * placeholder, then re-sets the text on Main so the view shows it. Any failure is swallowed, and
 * the placeholder stays empty.
 */
package ua.com.wl.presentation.views.adapters

import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal suspend fun loadImage(view: MaterialTextView, url: String?, imageHolder: DelegateDrawable) =
    try {
        // submit().get() blocks until the image arrives, so this must not run on the main thread.
        val target = Glide.with(view).asBitmap().load(url).submit()

        val drawable = BitmapDrawable(
            view.context.resources, target.get()
        )

        val newWidth = drawable.intrinsicWidth * 4.0
        val newHeight = drawable.intrinsicHeight * 4.0

        // A 50x20 bitmap gets bounds (10, 0, 200, 80).
        drawable.setBounds(10, 0, newWidth.roundToInt(), newHeight.roundToInt())

        imageHolder.drawable = drawable
        imageHolder.setBounds(10, 0, newWidth.roundToInt(), newHeight.roundToInt())
        // Re-setting the text makes the view lay out again with the loaded image
        withContext(Dispatchers.Main) {
            view.text = view.text
        }
    } catch (_: Throwable) {
    }
