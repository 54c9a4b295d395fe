package ua.com.wl.presentation.views.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import preorder.PreOrderResponse

/** Shows the pre-order's status as the server names it; no pre-order or status hides the line. */
fun bindPreOrderStatus(view: MaterialTextView, preOrder: PreOrderResponse?) {
    val status = preOrder?.status
    view.text = status
    view.visibility = if (status.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Readies a list for a fresh set-up: the decorations of an earlier set-up are removed. */
fun prepareRecycler(recyclerView: RecyclerView) {
    while (recyclerView.itemDecorationCount > 0) {
        recyclerView.removeItemDecorationAt(0)
    }
}

/** Ends a list's set-up: a list inside a scrolling page leaves the scrolling to the page. */
fun finishRecycler(recyclerView: RecyclerView) {
    recyclerView.isNestedScrollingEnabled = false
}
