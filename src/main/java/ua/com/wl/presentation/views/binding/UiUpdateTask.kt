/*
 * A TimerTask that, when it runs, posts a HideViewRunnable for the view and message onto the UI
 * thread. The view's context must be an Activity, or the cast throws.
 */
package ua.com.wl.presentation.views.binding

import android.app.Activity
import android.widget.ImageView
import history.HistoryItem
import java.util.TimerTask

class UiUpdateTask(
    val view: ImageView,
    val message: HistoryItem?
) : TimerTask() {

    override fun run() {
        val activity = view.context as Activity

        activity.runOnUiThread(
            HideViewRunnable(
                view,
                message
            )
        )
    }
}
