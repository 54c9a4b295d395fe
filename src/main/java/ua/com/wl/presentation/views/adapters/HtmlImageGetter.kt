/*
 * Returns a DelegateDrawable at once so Html.fromHtml can continue. When the text view's context
 * is a LifecycleOwner, it launches loadImage on the IO dispatcher in that lifecycle's scope with
 * the drawable as holder; otherwise nothing is loaded.
 */
package ua.com.wl.presentation.views.adapters

import android.graphics.drawable.Drawable
import android.text.Html
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HtmlImageGetter(private val view: MaterialTextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val context = view.context
        val resources = context.resources
        val result = DelegateDrawable(resources)
        (context as? LifecycleOwner)?.lifecycle?.coroutineScope?.launch(Dispatchers.IO) {
            loadImage(view = view, url = source, imageHolder = result)
        }
        return result
    }
}
