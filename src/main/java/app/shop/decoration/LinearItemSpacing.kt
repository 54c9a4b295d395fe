/*
 * Computes per-item offsets for a linear list. Along the scroll axis, the first and last items get
 * edgeSpacing and the gaps in between are halved. The cross axis gets a fixed inset on both sides.
 */
package app.shop.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearItemSpacing(
    private val edgeSpacing: Int,
    private val spacing: Int,
    private val innerSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)
        if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            // Index of the last item, not the item count.
            val count = (parent.adapter?.itemCount ?: parent.childCount) - 1
            when (layoutManager.orientation) {
                // Vertical insets are the full spacing. Neighbouring items each give half of
                // innerSpacing.
                LinearLayoutManager.HORIZONTAL -> {
                    outRect.top = spacing
                    outRect.left = if (index == 0) edgeSpacing else innerSpacing / 2
                    outRect.right = if (index != count) innerSpacing / 2 else edgeSpacing
                    outRect.bottom = spacing
                }
                // Here spacing is halved between rows, and innerSpacing is the full left and right
                // inset.
                LinearLayoutManager.VERTICAL -> {
                    outRect.top = if (index == 0) edgeSpacing else spacing / 2
                    outRect.left = innerSpacing
                    outRect.right = innerSpacing
                    outRect.bottom = if (index != count) spacing / 2 else edgeSpacing
                }
            }
        }
    }
}
