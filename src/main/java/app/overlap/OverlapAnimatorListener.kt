/*
 * On every animator frame, it copies the animated Int into the layout's vertical or horizontal
 * offset, chosen by the layout's gravity, and applies that offset to the overlap view. It then
 * records the animator's current play time on the layout.
 */
package app.overlap

import android.animation.ValueAnimator
import android.view.Gravity
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout

class OverlapAnimatorListener(
    @JvmField val overlapLayout: OverlapLayout
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only TOP, BOTTOM, START and END are handled. Any other gravity throws, and a non-Int
        // animated value fails the cast.
        when (overlapLayout.overlapLayoutGravity) {
            Gravity.BOTTOM,
            Gravity.TOP -> {
                overlapLayout.movableOffset = animation.animatedValue as Int
                OverlapOffsets.applyVertical(overlapLayout.overlapView, overlapLayout.movableOffset)
            }
            Gravity.START,
            Gravity.END -> {
                overlapLayout.movableHorizontalOffset = animation.animatedValue as Int
                OverlapOffsets.applyHorizontal(overlapLayout.overlapView, overlapLayout.movableHorizontalOffset)
            }
            else -> throw IllegalArgumentException("Unsupported gravity")
        }
        // Stored after the offset is applied, on every frame that reaches this line.
        overlapLayout.currentPlayTime = animation.currentPlayTime
    }
}
