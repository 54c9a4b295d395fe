/*
 * Recolors every part of one of four onboarding animations once its Lottie composition has loaded.
 * The mode given at construction picks one of four name tables. onCompositionLoaded resolves all
 * key paths on the view and maps each to baseColor, lightTint, darkTint or backgroundColor by
 * substring tests on its joined key names. It then passes every path with its color to
 * LottieTintUtils.applyColorFilter. The constructor values are the only state and are read only
 * inside the callback.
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
class MapLayerColorizer(
    private val animationView: LottieAnimationView,
    private val baseColor: Int,
    private val lightTint: Int,
    private val darkTint: Int,
    private val backgroundColor: Int,
    private val mode: Int
) : LottieOnCompositionLoadedListener {
    /**
     * Key paths are resolved here, in the load callback, because they are looked up in the view's
     * loaded layer tree.
     */
    override fun onCompositionLoaded(composition: LottieComposition?) {
        // Modes 0, 1 and 2 select the "Layer 7", "Layer 32" and "Layer 8" tables, and every other
        // Int, such as 3 or -1, falls to the "Layer 9" table. Each branch yields one (KeyPath,
        // color) pair per resolved path.
        val pairs = when (mode) {
            // "**" returns key paths at every depth, so a group and each shape inside it appear
            // separately. A pattern that names a group also matches every path below it, because
            // the deeper path's joined names contain the group's names.
            0 -> animationView.resolveKeyPath(KeyPath("**"))
                .map { keyPath ->
                    keyPath to when {
                        // In every table the first true branch wins, in the order baseColor,
                        // lightTint, darkTint, then backgroundColor. The tests are substring
                        // matches, so "Group 9 :M :M, ... Group 9 :M, ... Group 9" would also
                        // match a deeper name such as "Group 91" under the same parents.
                        keyPath.keysToString().contains("Layer 7 Outlines - Group 13 :M, Layer 7 Outlines - Group 113") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 16 :M, Layer 7 Outlines - Group 116") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 9 :M :M, Layer 7 Outlines - Group 9 :M, Layer 7 Outlines - Group 9") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 9 :M :M, Layer 7 Outlines - Group 7 :M, Layer 7 Outlines - Group 7") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 9 :M :M, Layer 7 Outlines - Group 11 :M, Layer 7 Outlines - Group 111") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 9 :M :M, Layer 7 Outlines - Group 3 :M, Layer 7 Outlines - Group 3") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 9 :M :M, Layer 7 Outlines - Group 5 :M, Layer 7 Outlines - Group 5") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 9 :M :M, Layer 7 Outlines - Group 1 :M, Layer 7 Outlines - Group 1") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 19 :M, Layer 7 Outlines - Group 119") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 22 :M, Layer 7 Outlines - Group 222") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 25 :M, Layer 7 Outlines - Group 225") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 28 :M, Layer 7 Outlines - Group 228") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 31 :M, Layer 7 Outlines - Group 331") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 34 :M, Layer 7 Outlines - Group 334") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 37 :M, Layer 7 Outlines - Group 337") -> baseColor
                        // Only the "Group 40 :M" subtree in this table gets lightTint, which the
                        // fragment builds as the brand color at alpha 10 of 255.
                        keyPath.keysToString().contains("Layer 7 Outlines - Group 40 :M") -> lightTint
                        // Each darkTint entry pairs with a base entry under the same parent:
                        // "Group 13 :M" has 113 as base and 114 here, and "Group 19 :M :M, ...
                        // Group 37 :M" has 337 and 338. Leaves outside both lists get
                        // backgroundColor.
                        keyPath.keysToString().contains("Layer 7 Outlines - Group 13 :M, Layer 7 Outlines - Group 114") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 16 :M, Layer 7 Outlines - Group 117") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 19 :M, Layer 7 Outlines - Group 220") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 22 :M, Layer 7 Outlines - Group 223") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 25 :M, Layer 7 Outlines - Group 226") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 28 :M, Layer 7 Outlines - Group 229") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 31 :M, Layer 7 Outlines - Group 332") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 34 :M, Layer 7 Outlines - Group 335") ||
                                keyPath.keysToString().contains("Layer 7 Outlines - Group 19 :M :M, Layer 7 Outlines - Group 37 :M, Layer 7 Outlines - Group 338") -> darkTint
                        else -> backgroundColor
                    }
                }
            // Mode 1 table, keyed on "Layer 32" names.
            1 -> animationView.resolveKeyPath(KeyPath("**"))
                .map { keyPath ->
                    keyPath to when {
                        // The bare "Group 20" pattern has no ":M" suffix, so it matches that
                        // group, any name beginning with "Group 20" such as "Group 20 :M" or
                        // "Group 201", and all their children.
                        keyPath.keysToString().contains("Layer 32 Outlines - Group 20") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 15 :M :M, Layer 32 Outlines - Group 15 :M, Layer 32 Outlines - Group 115") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 15 :M :M, Layer 32 Outlines - Group 17 :M, Layer 32 Outlines - Group 117") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 15 :M :M, Layer 32 Outlines - Group 119") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 21 :M, Layer 32 Outlines - Group 221") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 21 :M, Layer 32 Outlines - Group 222") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 13 :M, Layer 32 Outlines - Group 113") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 13 :M, Layer 32 Outlines - Group 114") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 25 :M, Layer 32 Outlines - Group 225") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 28 :M, Layer 32 Outlines - Group 228")
                                -> baseColor
                        // Only the "Group 31 :M" subtree gets lightTint, and that includes any
                        // nested name that starts the same way, such as "Group 31 :M :M".
                        keyPath.keysToString().contains("Layer 32 Outlines - Group 31 :M") -> lightTint
                        // Three leaves get the darker tint: 223, 226 and 229. They sit beside base
                        // leaves in "Group 21 :M", "Group 25 :M" and "Group 28 :M" (221 and 222,
                        // 225, and 228).
                        keyPath.keysToString().contains("Layer 32 Outlines - Group 21 :M, Layer 32 Outlines - Group 223") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 25 :M, Layer 32 Outlines - Group 226") ||
                                keyPath.keysToString().contains("Layer 32 Outlines - Group 28 :M, Layer 32 Outlines - Group 229")
                                -> darkTint
                        else -> backgroundColor
                    }
                }
            // Mode 2 table, keyed on "Layer 8" names. Its base list is mostly whole ":M" groups
            // rather than single leaves.
            2 -> animationView.resolveKeyPath(KeyPath("**"))
                .map { keyPath ->
                    keyPath to when {
                        // Whole-group patterns like "Group 1 :M" also match nested names such as
                        // "Group 1 :M :M", but not "Group 11 :M", because the space after the 1
                        // must be present. "Group 17" and "Group 30" carry no suffix, so they
                        // match any name that begins with them.
                        keyPath.keysToString().contains("Layer 8 Outlines - Group 7 :M") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 1 :M") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 3 :M") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 11 :M") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 9 :M") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 17") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 30") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 20 :M, Layer 8 Outlines - Group 220") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 16 :M, Layer 8 Outlines - Group 116") -> baseColor
                        // The "Group 27 :M" subtree gets lightTint unless a base pattern matched
                        // first.
                        keyPath.keysToString().contains("Layer 8 Outlines - Group 27 :M") -> lightTint
                        // The bare "Group 18" pattern gives darkTint to that whole group and its
                        // children. "Group 20 :M" and "Group 16 :M" are split: base leaves 220 and
                        // 116, dark leaves 225 and 221.
                        keyPath.keysToString().contains("Layer 8 Outlines - Group 18") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 20 :M, Layer 8 Outlines - Group 225") ||
                                keyPath.keysToString().contains("Layer 8 Outlines - Group 16 :M, Layer 8 Outlines - Group 221") -> darkTint
                        else -> backgroundColor
                    }
                }
            else -> animationView.resolveKeyPath(KeyPath("**"))
                .map { keyPath ->
                    keyPath to when {
                        // Fallback table for any mode outside 0 to 2, keyed on "Layer 9" names.
                        // Under "Group 1 :M", leaves 1 and 2 are base while leaf 4 below is dark,
                        // so leaves of one group can differ in color. "Group 5 :M :M" covers that
                        // whole nested group.
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 21 :M, Layer 9 Outlines - Group 221") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 21 :M, Layer 9 Outlines - Group 222") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 1 :M, Layer 9 Outlines - Group 1") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 1 :M, Layer 9 Outlines - Group 2") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 23 :M, Layer 9 Outlines - Group 223") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 26 :M, Layer 9 Outlines - Group 226") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 26 :M, Layer 9 Outlines - Group 229") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 26 :M, Layer 9 Outlines - Group 332") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 5 :M :M") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 13 :M :M, Layer 9 Outlines - Group 13 :M, Layer 9 Outlines - Group 113") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 13 :M :M, Layer 9 Outlines - Group 15 :M, Layer 9 Outlines - Group 115") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 13 :M :M, Layer 9 Outlines - Group 17 :M, Layer 9 Outlines - Group 117") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 13 :M :M, Layer 9 Outlines - Group 19 :M, Layer 9 Outlines - Group 119")
                                -> baseColor
                        // Only the "Group 35 :M" subtree gets lightTint here.
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 35 :M") -> lightTint
                        // Under "Group 26 :M", dark leaves alternate with base ones: 226, 229 and
                        // 332 are base, while 227, 330 and 333 are dark. Anything not listed gets
                        // backgroundColor.
                        keyPath.keysToString().contains("Layer 9 Outlines - Group 1 :M, Layer 9 Outlines - Group 4") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 23 :M, Layer 9 Outlines - Group 224") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 26 :M, Layer 9 Outlines - Group 227") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 26 :M, Layer 9 Outlines - Group 330") ||
                                keyPath.keysToString().contains("Layer 9 Outlines - Group 26 :M, Layer 9 Outlines - Group 333") -> darkTint
                        else -> backgroundColor
                    }
                }
        }

        // Colors are applied only after the full list for the chosen table exists. Every resolved
        // path, listed or not, is passed with its color and the view to
        // LottieTintUtils.applyColorFilter, so parents and children each get a separate call.
        pairs.forEach { (keyPath, color) ->
            LottieTintUtils.applyColorFilter(animationView, color, keyPath)
        }
    }
}
