package eightbitlab.com.blurview;

/**
 * Stand-in for the BlurView library's blur algorithm type (the library is not served here).
 * It only names how a {@link BlurView} would blur; the stand-in view draws no blur.
 */
public interface BlurAlgorithm {
}
