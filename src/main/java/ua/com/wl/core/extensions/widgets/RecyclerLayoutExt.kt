package ua.com.wl.core.extensions.widgets

import androidx.recyclerview.widget.RecyclerView

/** Lays the list out afresh from its first item, as after a new list was presented. */
fun RecyclerView.resetLayout() {
    layoutManager?.scrollToPosition(0)
    requestLayout()
}
