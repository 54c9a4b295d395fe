// Stand-in for BlurView's blur algorithm interface (eightbitlab, not served): see BlurView.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
    void destroy();
}
