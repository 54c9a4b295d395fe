/*
 * Adds the same horizontal gap on both sides of every item in a RecyclerView, read once from a
 * dimension resource.
 */
package ua.com.wl.presentation.screens.ranks

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.uployal.juicebar.R

class RankSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The dimension is converted to pixels, and toInt truncates any fraction.
     */
    val spacing = context.resources.getDimension(
        R.dimen.viewpager_current_item_horizontal_margin
    ).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(outRect) {
            // The same spacing on each side means two neighbouring items sit twice the spacing
            // apart.
            left = spacing
            right = spacing
        }
    }
}
