// Stand-in for BlurView's RenderScript blur (eightbitlab, not served): see BlurView.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }

    @Override
    public void destroy() {
    }
}
