package bindingadapters

import android.view.View
import android.widget.TextView

/** Text setters for bound views. */
object TextBindingAdapters {

    /** Shows [text] in [view], or hides the view (GONE) when the text is null or empty. */
    @JvmStatic
    fun setTextBoundOrGone(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
