package eightbitlab.com.blurview;

/** Stand-in for the BlurView library's RenderEffect blur (the library is not served here). */
public class RenderEffectBlur implements BlurAlgorithm {
    public RenderEffectBlur() {
    }
}
