package ua.com.wl.presentation.views.custom.overlap_layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import app.overlap.OverlapOffsets
import com.google.android.material.card.MaterialCardView

/**
 * A card whose first child, the overlap view, can be moved off its place along the axis of
 * [overlapLayoutGravity] (vertical for top/bottom, horizontal for start/end); animators move it
 * through [movableOffset] / [movableHorizontalOffset] and keep [animating] and
 * [animationFinished] up to date.
 */
class OverlapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /** Told when the overlap view's place changes or its animation ends. */
    fun interface OverlapListener {
        fun onOverlapChanged(layout: OverlapLayout)
    }

    var overlapLayoutGravity: Int = Gravity.BOTTOM
    var movableOffset: Int = 0
    var movableHorizontalOffset: Int = 0
    var currentPlayTime: Long = 0L
    var animating: Boolean = false
    var animationFinished: Boolean = true

    private var overlapListener: OverlapListener? = null

    /** The first child, the view that moves. */
    val overlapView: View?
        get() = if (childCount > 0) getChildAt(0) else null

    fun getOverlapListener(): OverlapListener? = overlapListener

    fun setOverlapListener(listener: OverlapListener?) {
        overlapListener = listener
    }

    /** Puts the overlap view at its current offsets and tells the listener. */
    fun updateOverlap() {
        OverlapOffsets.applyVertical(overlapView, movableOffset)
        OverlapOffsets.applyHorizontal(overlapView, movableHorizontalOffset)
        overlapListener?.onOverlapChanged(this)
    }
}
