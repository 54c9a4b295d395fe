package eightbitlab.com.blurview;

import android.content.Context;

/** Stand-in for the BlurView library's RenderScript blur (the library is not served here). */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
