package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the BlurView library's settings facade (the library is not served here): it keeps
 * the settings on the view and blurs nothing.
 */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setBlurEnabled(boolean enabled);
}
