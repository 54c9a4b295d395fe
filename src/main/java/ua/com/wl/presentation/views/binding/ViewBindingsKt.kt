/*
 * Attaches a ViewActionClickListener carrying the action string and a fixed 1 argument, and copies
 * a visibility value straight onto a progress bar.
 */
package ua.com.wl.presentation.views.binding

import android.view.View
import android.widget.ProgressBar

fun setOnClickAction(view: View, fragmentAction: String?) {
    view.setOnClickListener(ViewActionClickListener(view, fragmentAction, 1))
}

fun setProgressVisibility(progressBar: ProgressBar, visibility: Int) {
    progressBar.visibility = visibility
}
