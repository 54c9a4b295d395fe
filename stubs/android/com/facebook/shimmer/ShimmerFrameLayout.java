// Stand-in for Facebook's Shimmer layout, which no registry here serves: see the class comment.
package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook's Shimmer layout (the library is not served here): a FrameLayout whose
 * placeholder children pulse in opacity while the shimmer runs, instead of the library's moving
 * highlight.
 */
public class ShimmerFrameLayout extends FrameLayout {
    private final ValueAnimator pulse = ValueAnimator.ofFloat(1f, 0.4f);

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pulse.setDuration(800L);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(animation -> setAlpha((Float) animation.getAnimatedValue()));
    }

    public void startShimmer() {
        if (!pulse.isStarted()) pulse.start();
    }

    public void stopShimmer() {
        pulse.cancel();
        setAlpha(1f);
    }

    public boolean isShimmerStarted() {
        return pulse.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
