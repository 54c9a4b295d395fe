/*
 * Lets the first child of this frame scroll inside an ancestor ViewPager2 along the same axis. On
 * ACTION_DOWN it asks ancestors not to intercept. Once a move passes the touch slop, it hands the
 * gesture back when the drag runs mainly across the pager's axis or the child cannot scroll
 * further that way. The frame never intercepts the gesture itself; it only changes the ancestors'
 * permission to intercept.
 */
package ua.com.wl.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

class NestedScrollableFrame(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var downX = 0f
    var downY = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val parentViewPager = this.parentViewPager
        if (parentViewPager != null) {
            val orientation = parentViewPager.orientation
            if (canScrollInOrientation(orientation, -1f)
                    || canScrollInOrientation(orientation, 1f)) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.x - downX
                        val deltaY = event.y - downY
                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                        // The pager-axis delta is halved: in a horizontal pager, dx 30 and dy 12
                        // give 15 against 12, so a child able to scroll keeps the gesture, while
                        // dx 20 and dy 12 give 10 against 12, which releases it.
                        val scaledDx = Math.abs(deltaX) * if (isVpHorizontal) .5f else 1f
                        val scaledDy = Math.abs(deltaY) * if (isVpHorizontal) 1f else .5f
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            if (isVpHorizontal == (scaledDy > scaledDx)
                                    || !canScrollInOrientation(orientation, if (isVpHorizontal) deltaX else deltaY)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * @param orientation treated like view pager
     * @param delta negative to check scrolling left/up, positive to check scrolling right/down
     */
    fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        // A positive delta (finger moving right or down) means checking whether the content can
        // scroll towards the start; orientations 0 and 1 match the ViewPager2 constants, and any
        // other value throws.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false

            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

}
