// Stand-in for BlurView (eightbitlab), which no served registry holds: a FrameLayout that keeps the
// blur settings the app gives it and draws its overlay colour over the frame instead of blurring
// the views behind it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints only its overlay colour, once setupWith has set a root and blur is enabled; the real
 * BlurView draws the root's content blurred beneath that colour.
 */
public class BlurView extends FrameLayout implements BlurViewFacade {
    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private int overlayColor = Color.argb(64, 255, 255, 255);
    private boolean blurEnabled = true;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        // The argument is ignored here, unlike the real BlurView's auto-update switch.
        return this;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurEnabled && rootView != null) {
            canvas.drawColor(overlayColor);
        }
    }
}
