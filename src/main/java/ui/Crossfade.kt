package ui

import android.content.Context
import android.view.View

/**
 * Fades [from] out and [to] in, over the platform's short animation time; [from] ends gone and
 * [to] visible.
 */
fun crossfade(context: Context, from: View, to: View) {
    val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    to.alpha = 0f
    to.visibility = View.VISIBLE
    to.animate().alpha(1f).setDuration(duration).setListener(null)
    from.animate().alpha(0f).setDuration(duration).withEndAction {
        from.visibility = View.GONE
        from.alpha = 1f
    }
}
