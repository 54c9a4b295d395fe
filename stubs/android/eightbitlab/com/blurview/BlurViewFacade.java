// Stand-in for BlurView's settings interface (eightbitlab, not served): see BlurView.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setFrameClearDrawable(Drawable drawable);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int color);
}
