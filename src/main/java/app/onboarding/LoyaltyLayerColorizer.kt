/*
 * Recolors every drawable part of a Lottie onboarding animation once its composition has loaded,
 * using fixed tables of layer and group name patterns. The owning fragment builds this listener
 * from four colors and a mode and registers it on the view. Lottie then calls onCompositionLoaded,
 * which resolves all key paths and picks one color per path by matching its joined key names. It
 * then passes each path and its color to LottieTintUtils.applyColorFilter. The constructor values
 * are the only state, and nothing changes them after construction.
 */
package app.onboarding

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.KeyPath
import ua.com.wl.utils.LottieTintUtils

/**
 * Recolors the layers of an onboarding animation. Each key path gets the base color,
 * the light or dark tint of it, or the background color. [mode] selects the animation.
 */
class LoyaltyLayerColorizer(
    private val animationView: LottieAnimationView,
    private val baseColor: Int,
    private val lightTint: Int,
    private val darkTint: Int,
    private val backgroundColor: Int,
    private val mode: Int
) : LottieOnCompositionLoadedListener {
    /**
     * Key paths are resolved here, in the load callback, because they are looked up in the view's
     * loaded layer tree; resolution goes through animationView.
     */
    override fun onCompositionLoaded(composition: LottieComposition?) {
        // Mode 0 uses the "Layer 9" table, and any other value, negatives included, falls to the
        // "Layer 33" table. Both branches build a list with one (KeyPath, color) pair for every
        // resolved path, so no path is left out.
        val pairs = when (mode) {
            // The "**" glob returns key paths at every depth, so a group and each shape inside it
            // come back as separate paths. Because matching is a substring test on the joined
            // names, a pattern that names a parent group also matches all of its descendants.
            0 -> animationView.resolveKeyPath(KeyPath("**"))
                .map { keyPath ->
                    keyPath to when {
                        // Tests run top to bottom and the first true branch wins: baseColor
                        // patterns are checked before lightTint, then darkTint, and anything left
                        // gets backgroundColor. contains is a substring test, so "Layer 9 Outlines
                        // - Group 9" would also catch a name such as "Group 90". A short pattern
                        // like "Group 1 :M :M" covers every path beneath that group.
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 1 :M :M") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 58 :M, Layer 9 Outlines - Group 558") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 10 :M, Layer 9 Outlines - Group 110") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 10 :M, Layer 9 Outlines - Group 111") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 10 :M, Layer 9 Outlines - Group 112") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 10 :M, Layer 9 Outlines - Group 113") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 10 :M, Layer 9 Outlines - Group 114") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 10 :M, Layer 9 Outlines - Group 115") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 18 :M :M, Layer 9 Outlines - Group 18 :M, Layer 9 Outlines - Group 118") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 18 :M :M, Layer 9 Outlines - Group 18 :M, Layer 9 Outlines - Group 119") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 9") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 26") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 27 :M, Layer 9 Outlines - Group 227") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 27 :M, Layer 9 Outlines - Group 228") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 27 :M, Layer 9 Outlines - Group 333") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 29 :M, Layer 9 Outlines - Group 229") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 29 :M, Layer 9 Outlines - Group 330") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 29 :M, Layer 9 Outlines - Group 335") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 31 :M, Layer 9 Outlines - Group 331") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 31 :M, Layer 9 Outlines - Group 332") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 27 :M :M, Layer 9 Outlines - Group 31 :M, Layer 9 Outlines - Group 337") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 55 :M, Layer 9 Outlines - Group 555") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 39 :M, Layer 9 Outlines - Group 339") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 39 :M, Layer 9 Outlines - Group 440") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 39 :M, Layer 9 Outlines - Group 447") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 41 :M, Layer 9 Outlines - Group 441") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 41 :M, Layer 9 Outlines - Group 442") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 41 :M, Layer 9 Outlines - Group 449") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 43 :M, Layer 9 Outlines - Group 443") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 43 :M, Layer 9 Outlines - Group 444") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 43 :M, Layer 9 Outlines - Group 551") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 45 :M, Layer 9 Outlines - Group 445") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 45 :M, Layer 9 Outlines - Group 446") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 39 :M :M, Layer 9 Outlines - Group 45 :M, Layer 9 Outlines - Group 553") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 18 :M :M, Layer 9 Outlines - Group 22 :M, Layer 9 Outlines - Group 222") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 18 :M :M, Layer 9 Outlines - Group 22 :M, Layer 9 Outlines - Group 223") -> baseColor
                        // Any path under the "Group 61 :M" group, such as a fill inside it, gets
                        // lightTint. The fragment sets lightTint to the brand color at alpha 10 of
                        // 255, about 4% opaque. It applies only when none of the baseColor
                        // patterns above matched first.
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 61 :M") -> lightTint
                        // These darkTint paths sit beside baseColor siblings in the same parent
                        // groups: "Group 10 :M" holds 110 to 115 in the baseColor list and 116
                        // here. Moving a name from one list to the other changes which branch wins
                        // for it.
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 58 :M, Layer 9 Outlines - Group 660") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 55 :M, Layer 9 Outlines - Group 557") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 18 :M :M, Layer 9 Outlines - Group 22 :M, Layer 9 Outlines - Group 224") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 18 :M :M, Layer 9 Outlines - Group 18 :M, Layer 9 Outlines - Group 220") ||
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 10 :M, Layer 9 Outlines - Group 116") -> darkTint
                        else -> backgroundColor
                    }
                }
            else -> animationView.resolveKeyPath(KeyPath("**"))
                .map { keyPath ->
                    keyPath to when {
                        // This table serves every mode other than 0 and is keyed on "Layer 33"
                        // names. The same first-match order applies, so the base pattern "Group 1
                        // :M, ... Group 1" is tested before the darkTint entry "Group 1 :M, ...
                        // Group 2" on the same parent.
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 1 :M, Layer 33 Outlines - Group 1") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 22 :M, Layer 33 Outlines - Group 222") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 14 :M") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 16 :M") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 18 :M, Layer 33 Outlines - Group 118") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 18 :M, Layer 33 Outlines - Group 119") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 18 :M, Layer 33 Outlines - Group 220") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 18 :M, Layer 33 Outlines - Group 221") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 18 :M, Layer 33 Outlines - Group 225") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 3 :M") -> baseColor
                        // Only the "Group 30 :M" subtree gets lightTint in this table.
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 30 :M") -> lightTint
                        // Paths that match none of the three lists fall to backgroundColor, so
                        // every unnamed layer is still passed on, with the card background color.
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 1 :M, Layer 33 Outlines - Group 2") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 22 :M, Layer 33 Outlines - Group 223") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 18 :M, Layer 33 Outlines - Group 226") ||
                        keyPath.keysToString().contains("Layer 33 Outlines - Group 18 :M, Layer 33 Outlines - Group 228") -> darkTint
                        else -> backgroundColor
                    }
                }
        }

        // Colors are applied only after the whole list is built. Each pair goes to
        // LottieTintUtils.applyColorFilter together with the view, in the order resolveKeyPath
        // returned it, so a parent path and each of its children get their own call.
        pairs.forEach { (keyPath, color) ->
            LottieTintUtils.applyColorFilter(animationView, color, keyPath)
        }
    }
}
