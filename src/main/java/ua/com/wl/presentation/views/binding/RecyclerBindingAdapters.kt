package ua.com.wl.presentation.views.binding

import androidx.recyclerview.widget.RecyclerView

/** Common set-up of the bound lists. */
object RecyclerBindingAdapters {

    /** Rows keep their size whatever the adapter's content, and changes are drawn without item animations. */
    @JvmStatic
    fun setUpList(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
    }
}
