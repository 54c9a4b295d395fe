/*
 * Computes per-item offsets for a grid list whose GridLayoutManager scrolls vertically, and leaves
 * other layouts untouched. Outer columns and the first and last rows get edgeSpacing. Inner gaps
 * are split between neighbouring items, with integer division throughout.
 */
package app.shop.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemSpacing(
    private val spanCount: Int,
    private val edgeSpacing: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)
        // Column of the item within its row, e.g. index 7 with spanCount 3 gives column 1.
        val modIndex = index % spanCount
        val count = parent.adapter?.itemCount ?: parent.childCount
        if (parent.layoutManager is GridLayoutManager) {
            val layoutManager = parent.layoutManager as GridLayoutManager
            if (layoutManager.orientation == GridLayoutManager.VERTICAL) {

                // The first spanCount items form the top row.
                outRect.top = if (index < spanCount) edgeSpacing else verticalSpacing / 2
                when (modIndex) {
                    0 -> outRect.left = edgeSpacing
                    else -> {
                        // The left inset shrinks by column. For example, with horizontalSpacing 12
                        // and spanCount 3, column 1 gets 6 - (1*6/3) = 4.
                        outRect.left = horizontalSpacing / 2 - (modIndex * (horizontalSpacing / 2) / spanCount)
                    }
                }
                when (modIndex) {
                    spanCount - 1 -> outRect.right = edgeSpacing
                    else -> {
                        // The right inset grows by column. With the same numbers, column 0 gets
                        // 6*1/3 = 2 and column 1 gets 6*2/3 = 4.
                        outRect.right = (horizontalSpacing / 2) * (modIndex + 1) / spanCount
                    }
                }
                // Items in the last row get the edge spacing at the bottom
                outRect.bottom = if (count % spanCount == 0) {
                    // With full rows, the last spanCount indices get the edge. For example, with
                    // count 6 and span 3, indices 3 to 5 do.
                    if (index < count - spanCount) {
                        verticalSpacing / 2
                    } else {
                        edgeSpacing
                    }
                } else {
                    // Otherwise only the final item gets edgeSpacing. For example, with count 7
                    // and span 3, only index 6 does.
                    if (index != count - 1) {
                        verticalSpacing / 2
                    } else {
                        edgeSpacing
                    }
                }
            }
        }
    }
}
