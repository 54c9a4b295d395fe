/*
 * Recolors a Lottie animation into the branded palette once its composition loads, with the same
 * scheme as LayerColorUpdater but with "Layer 33" names in both modes. On load it resolves every
 * key path and turns each into a string. It picks brandedColor, tint10Color, tint50Color or
 * backgroundColor from the first matching pattern group, then passes the path and color to
 * LottieTintUtils.applyTint. Mode 0 and every other mode test different group numbers within the
 * same layer, so the mode decides which groups get brand colors.
 */
package app.onboarding

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.KeyPath
import ua.com.wl.utils.LottieTintUtils

/**
 * All colors arrive ready-made from the caller; the class only picks among them per path and keeps
 * no state beyond the constructor values.
 */
class OrderingDialogColorUpdater(
    private val animView: LottieAnimationView,
    private val brandedColor: Int,
    private val tint10Color: Int,
    private val tint50Color: Int,
    private val backgroundColor: Int,
    private val mode: Int
) : LottieOnCompositionLoadedListener {
    // Tints every layer of the animation with the branded color, one of its tints or the background color.
    override fun onCompositionLoaded(composition: LottieComposition?) {
        // 0 selects one pattern set; any other value, negative included, takes the else branch.
        when (mode) {
            0 -> {
                // "**" resolves every key path at every depth, so groups and their nested contents
                // are visited and tinted one by one.
                animView.resolveKeyPath(KeyPath("**")).forEach { keyPath ->
                    val path = keyPath.keysToString()
                    // A when without a subject stops at the first true branch, so list order
                    // settles conflicts: a path matching both a branded and a tint50 pattern ends
                    // up branded.
                    val color = when {
                        // These are substring tests. "Layer 33 Outlines - Group 1 :M :M", "Group 5
                        // :M" and "Group 37 :M" cover everything nested beneath them, while the
                        // two-key patterns pick single child groups.
                        path.contains("Layer 33 Outlines - Group 5 :M") ||
                            path.contains("Layer 33 Outlines - Group 7 :M, Layer 33 Outlines - Group 7") ||
                            path.contains("Layer 33 Outlines - Group 10 :M, Layer 33 Outlines - Group 110") ||
                            path.contains("Layer 33 Outlines - Group 10 :M, Layer 33 Outlines - Group 116") ||
                            path.contains("Layer 33 Outlines - Group 10 :M, Layer 33 Outlines - Group 113") ||
                            path.contains("Layer 33 Outlines - Group 19 :M, Layer 33 Outlines - Group 119") ||
                            path.contains("Layer 33 Outlines - Group 22 :M, Layer 33 Outlines - Group 222") ||
                            path.contains("Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 225") ||
                            path.contains("Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 228") ||
                            path.contains("Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 331") ||
                            path.contains("Layer 33 Outlines - Group 1 :M :M") ||
                            path.contains("Layer 33 Outlines - Group 34 :M, Layer 33 Outlines - Group 334") ||
                            path.contains("Layer 33 Outlines - Group 34 :M, Layer 33 Outlines - Group 335") ||
                            path.contains("Layer 33 Outlines - Group 34 :M, Layer 33 Outlines - Group 336") ||
                            path.contains("Layer 33 Outlines - Group 34 :M, Layer 33 Outlines - Group 443") ||
                            path.contains("Layer 33 Outlines - Group 34 :M, Layer 33 Outlines - Group 444") ||
                            path.contains("Layer 33 Outlines - Group 37 :M") -> brandedColor
                        // Any path under "Layer 33 Outlines - Group 49 :M" gets the faint tint
                        // unless a branded pattern caught it first.
                        path.contains("Layer 33 Outlines - Group 49 :M") -> tint10Color
                        // For example, "Layer 33 Outlines - Group 7 :M, Layer 33 Outlines - Group
                        // 8" lands here. It misses the branded test, whose Group 7 pattern needs a
                        // second key ending in 7.
                        path.contains("Layer 33 Outlines - Group 7 :M, Layer 33 Outlines - Group 8") ||
                            path.contains("Layer 33 Outlines - Group 10 :M, Layer 33 Outlines - Group 114") ||
                            path.contains("Layer 33 Outlines - Group 10 :M, Layer 33 Outlines - Group 111") ||
                            path.contains("Layer 33 Outlines - Group 10 :M, Layer 33 Outlines - Group 117") ||
                            path.contains("Layer 33 Outlines - Group 19 :M, Layer 33 Outlines - Group 220") ||
                            path.contains("Layer 33 Outlines - Group 22 :M, Layer 33 Outlines - Group 223") ||
                            path.contains("Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 226") ||
                            path.contains("Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 230") ||
                            path.contains("Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 333") ||
                            path.contains("Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 330") ||
                            path.contains("Layer 33 Outlines - Group 34 :M, Layer 33 Outlines - Group 447") ||
                            path.contains("Layer 33 Outlines - Group 34 :M, Layer 33 Outlines - Group 448") -> tint50Color
                        else -> backgroundColor
                    }
                    // Every resolved path gets a color here, so groups matching no pattern are
                    // still tinted with the background color.
                    LottieTintUtils.applyTint(animView, color, keyPath)
                }
            }
            else -> {
                // Same full walk as mode 0, matched against a different set of Layer 33 groups.
                animView.resolveKeyPath(KeyPath("**")).forEach { keyPath ->
                    val path = keyPath.keysToString()
                    // Same first-match order as mode 0. Most branded entries here are three-key
                    // paths below "Layer 33 Outlines - Group 27 :M :M".
                    val color = when {
                        // A path containing "Layer 33 Outlines - Group 1 :M :M" anywhere is
                        // branded along with all its descendants, since that pattern names only
                        // one key.
                        path.contains("Layer 33 Outlines - Group 9 :M, Layer 33 Outlines - Group 9") ||
                            path.contains("Layer 33 Outlines - Group 12 :M, Layer 33 Outlines - Group 112") ||
                            path.contains("Layer 33 Outlines - Group 12 :M, Layer 33 Outlines - Group 113") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 27 :M, Layer 33 Outlines - Group 227") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 27 :M, Layer 33 Outlines - Group 228") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 29 :M, Layer 33 Outlines - Group 229") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 29 :M, Layer 33 Outlines - Group 330") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 225") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 25 :M, Layer 33 Outlines - Group 226") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 23 :M, Layer 33 Outlines - Group 223") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 23 :M, Layer 33 Outlines - Group 224") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 21 :M, Layer 33 Outlines - Group 221") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 21 :M, Layer 33 Outlines - Group 222") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 19 :M, Layer 33 Outlines - Group 119") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 19 :M, Layer 33 Outlines - Group 220") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 16 :M, Layer 33 Outlines - Group 116") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 16 :M, Layer 33 Outlines - Group 117") ||
                            path.contains("Layer 33 Outlines - Group 27 :M :M, Layer 33 Outlines - Group 16 :M, Layer 33 Outlines - Group 118") ||
                            path.contains("Layer 33 Outlines - Group 31 :M, Layer 33 Outlines - Group 331") ||
                            path.contains("Layer 33 Outlines - Group 31 :M, Layer 33 Outlines - Group 332") ||
                            path.contains("Layer 33 Outlines - Group 1 :M :M") -> brandedColor
                        // "Layer 33 Outlines - Group 35 :M" gets the faint tint in this mode,
                        // where mode 0 uses Group 49.
                        path.contains("Layer 33 Outlines - Group 35 :M") -> tint10Color
                        // For example, "Layer 33 Outlines - Group 9 :M, Layer 33 Outlines - Group
                        // 110" lands here, while its sibling ending in "Group 9" was branded
                        // above.
                        path.contains("Layer 33 Outlines - Group 9 :M, Layer 33 Outlines - Group 110") ||
                            path.contains("Layer 33 Outlines - Group 12 :M, Layer 33 Outlines - Group 114") ||
                            path.contains("Layer 33 Outlines - Group 31 :M, Layer 33 Outlines - Group 334") -> tint50Color
                        else -> backgroundColor
                    }
                    // Applied once per resolved path, whichever branch chose the color.
                    LottieTintUtils.applyTint(animView, color, keyPath)
                }
            }
        }
    }
}
