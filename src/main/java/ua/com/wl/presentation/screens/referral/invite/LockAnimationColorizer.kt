/*
 * Recolours a Lottie lock animation once its composition has loaded. It walks every key path in
 * the animation and tints each one. Paths under certain named layer groups get the secondary or
 * highlight colour, and everything else gets the base colour.
 */
package ua.com.wl.presentation.screens.referral.invite

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.KeyPath
import ua.com.wl.utils.LottieTintUtils

class LockAnimationColorizer(
    val animView: LottieAnimationView,
    val secondaryColor: Int,
    val highlightColor: Int,
    val baseColor: Int,
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition?) {
        // The "**" wildcard resolves every key path in the composition, so each one is tinted.
        animView.resolveKeyPath(KeyPath("**")).forEach { keyPath ->
            val fullPath = keyPath.keysToString()

            // The matches use contains, so any deeper path under a listed group also matches. The
            // branches are checked in order, secondary first, so a path matching both lists gets
            // the secondary colour.
            val color = when {
                fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 339") ||
                        fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 442") ||
                        fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 445") ||
                        fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 448") ||
                        fullPath.contains("Layer 33 Outlines - Group 31 :M, Layer 33 Outlines - Group 331") ||
                        fullPath.contains("Layer 33 Outlines - Group 31 :M, Layer 33 Outlines - Group 332") ||
                        fullPath.contains("Layer 33 Outlines - Group 35 :M, Layer 33 Outlines - Group 335") ||
                        fullPath.contains("Layer 33 Outlines - Group 35 :M, Layer 33 Outlines - Group 337") ->
                    secondaryColor

                fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 441") ||
                        fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 444") ||
                        fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 447") ||
                        fullPath.contains("Layer 33 Outlines - Group 39 :M, Layer 33 Outlines - Group 550") ||
                        fullPath.contains("Layer 33 Outlines - Group 31 :M, Layer 33 Outlines - Group 333") ||
                        fullPath.contains("Layer 33 Outlines - Group 35 :M, Layer 33 Outlines - Group 336") ->
                    highlightColor

                else -> baseColor
            }
            // Paths that match neither list still get tinted with baseColor, so the whole
            // animation takes on the supplied colours.
            LottieTintUtils.tint(animView, color, keyPath)
        }
    }
}
