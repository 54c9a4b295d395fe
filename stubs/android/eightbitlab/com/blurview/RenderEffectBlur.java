// Stand-in for BlurView's RenderEffect blur of Android 12+ (eightbitlab, not served): see BlurView.
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {
    @Override
    public void destroy() {
    }
}
