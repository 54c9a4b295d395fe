/*
 * Recolors a Lottie animation to the app's branded palette once its composition has loaded. As a
 * composition-loaded listener, it resolves every key path in the animation and turns each into a
 * string. It picks one of four colors by testing that string against fixed layer-name patterns,
 * then passes the path and color to LottieTintUtils.applyTint. The mode field chooses the pattern
 * set. 0 selects the "Layer 14" rules, used by MenuOnboardingFragment, and any other value selects
 * the "Layer 35" rules, used by PushOnboardingFragment.
 */
package app.onboarding

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.KeyPath
import ua.com.wl.utils.LottieTintUtils

/**
 * Holds the view to recolor and the four candidate colors as ARGB ints. Both fragments here build
 * tint10Color and tint50Color as brandedColor with alpha 10 and 50, but this class only passes
 * them through. State is fixed at construction.
 */
class LayerColorUpdater(
    private val animView: LottieAnimationView,
    private val brandedColor: Int,
    private val tint10Color: Int,
    private val tint50Color: Int,
    private val backgroundColor: Int,
    private val mode: Int
) : LottieOnCompositionLoadedListener {
    
    // Tints every layer of the animation with the branded color, one of its tints or the background color.
    override fun onCompositionLoaded(composition: LottieComposition?) {
        // Only 0 is special: every other mode, negative or unexpected values included, falls to
        // the else branch.
        when (mode) {
            0 -> {
                // "**" matches at every depth, so the list holds container groups as well as their
                // nested contents, and each is tinted separately. Resolving inside this callback
                // means the paths come from the composition that has just loaded.
                animView.resolveKeyPath(KeyPath("**")).forEach { keyPath ->
                    val path = keyPath.keysToString()
                    // Tests run top to bottom and the first match wins, so a path matching both a
                    // branded and a tint pattern gets brandedColor. Each test is a substring check
                    // on the joined key names, so a pattern also matches every deeper path under
                    // the same keys and longer names that begin with it.
                    val color =
                        if (path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 1 :M") ||
                            path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 3 :M") ||
                            path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 5 :M") ||
                            path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 9") ||
                            path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 110") ||
                            path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 111") ||
                            path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 112") ||
                            path.contains("Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 13 :M") ||
                            path.contains("Layer 14 Outlines - Group 29 :M, Layer 14 Outlines - Group 229") ||
                            path.contains("Layer 14 Outlines - Group 29 :M, Layer 14 Outlines - Group 330") ||
                            path.contains("Layer 14 Outlines - Group 33 :M, Layer 14 Outlines - Group 333") ||
                            path.contains("Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 21 :M, Layer 14 Outlines - Group 221") ||
                            path.contains("Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 22 :M, Layer 14 Outlines - Group 222") ||
                            path.contains("Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 20 :M, Layer 14 Outlines - Group 220") ||
                            path.contains("Layer 14 Outlines - Group 7 :M, Layer 14 Outlines - Group 7") ||
                            path.contains("Layer 14 Outlines - Group 7 :M, Layer 14 Outlines - Group 8") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 115") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 116") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 117") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 118") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 119") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 336") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 339")
                        ) {
                            // Reached, for example, by "Layer 14 Outlines - Group 7 :M, Layer 14
                            // Outlines - Group 8".
                            brandedColor
                        } else if (path.contains("Layer 14 Outlines - Group 42 :M")) {
                            // Any path under "Layer 14 Outlines - Group 42 :M" gets the faintest
                            // tint, unless a branded pattern matched first.
                            tint10Color
                        } else if (path.contains("Layer 14 Outlines - Group 29 :M, Layer 14 Outlines - Group 331") ||
                            path.contains("Layer 14 Outlines - Group 33 :M, Layer 14 Outlines - Group 334") ||
                            path.contains("Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 21 :M, Layer 14 Outlines - Group 224") ||
                            path.contains("Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 22 :M, Layer 14 Outlines - Group 225") ||
                            path.contains("Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 20 :M, Layer 14 Outlines - Group 223") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 337") ||
                            path.contains("Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 440")
                        ) {
                            // Sibling groups of branded ones land here: "Group 29 :M, Layer 14
                            // Outlines - Group 330" is branded while "Group 29 :M, Layer 14
                            // Outlines - Group 331" gets tint50Color.
                            tint50Color
                        } else {
                            // Every path matching none of the patterns is tinted with the card
                            // background color rather than left out.
                            backgroundColor
                        }
                    // Called once per resolved path whatever the branch, so every path receives
                    // one of the four colors.
                    LottieTintUtils.applyTint(animView, color, keyPath)
                }
            }
            else -> {
                // Same walk over all key paths, matched against "Layer 35" names;
                // PushOnboardingFragment reaches it by passing 1.
                animView.resolveKeyPath(KeyPath("**")).forEach { keyPath ->
                    val path = keyPath.keysToString()
                    // Same first-match order as mode 0. "Shape Layer 1" and "Layer 35 Outlines -
                    // Group 1 :M :M" name a single key, so everything nested under them is
                    // branded.
                    val color =
                        if (path.contains("Layer 35 Outlines - Group 32 :M, Layer 35 Outlines - Group 332") ||
                            path.contains("Layer 35 Outlines - Group 35 :M, Layer 35 Outlines - Group 335") ||
                            path.contains("Layer 35 Outlines - Group 35 :M, Layer 35 Outlines - Group 338") ||
                            path.contains("Layer 35 Outlines - Group 13 :M, Layer 35 Outlines - Group 113") ||
                            path.contains("Layer 35 Outlines - Group 13 :M, Layer 35 Outlines - Group 114") ||
                            path.contains("Layer 35 Outlines - Group 13 :M, Layer 35 Outlines - Group 115") ||
                            path.contains("Layer 35 Outlines - Group 19 :M, Layer 35 Outlines - Group 119") ||
                            path.contains("Layer 35 Outlines - Group 19 :M, Layer 35 Outlines - Group 220") ||
                            path.contains("Layer 35 Outlines - Group 24 :M, Layer 35 Outlines - Group 224") ||
                            path.contains("Layer 35 Outlines - Group 24 :M, Layer 35 Outlines - Group 225") ||
                            path.contains("Layer 35 Outlines - Group 29 :M, Layer 35 Outlines - Group 229") ||
                            path.contains("Layer 35 Outlines - Group 29 :M, Layer 35 Outlines - Group 330") ||
                            path.contains("Layer 35 Outlines - Group 29 :M, Layer 35 Outlines - Group 331") ||
                            path.contains("Shape Layer 1") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 16 :M, Layer 35 Outlines - Group 116") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 21 :M, Layer 35 Outlines - Group 221") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 26 :M, Layer 35 Outlines - Group 226") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 39 :M, Layer 35 Outlines - Group 339") ||
                            path.contains("Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 442") ||
                            path.contains("Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 445") ||
                            path.contains("Layer 35 Outlines - Group 1 :M :M")
                        ) {
                            // For example, "Layer 35 Outlines - Group 42 :M, Layer 35 Outlines -
                            // Group 442" ends here, while "... Group 444" under the same parent
                            // goes on to the tint50 test.
                            brandedColor
                        } else if (path.contains("Layer 35 Outlines - Group 48 :M")) {
                            // Paths under "Layer 35 Outlines - Group 48 :M" get the faint tint
                            // when no branded pattern matched.
                            tint10Color
                        } else if (path.contains("Layer 35 Outlines - Group 32 :M, Layer 35 Outlines - Group 333") ||
                            path.contains("Layer 35 Outlines - Group 35 :M, Layer 35 Outlines - Group 336") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 16 :M, Layer 35 Outlines - Group 118") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 21 :M, Layer 35 Outlines - Group 223") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 26 :M, Layer 35 Outlines - Group 228") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 39 :M, Layer 35 Outlines - Group 441") ||
                            path.contains("Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 26 :M, Layer 35 Outlines - Group 228") ||
                            path.contains("Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 444") ||
                            path.contains("Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 447")
                        ) {
                            // For example, "Group 32 :M, Layer 35 Outlines - Group 333" lands
                            // here, while its sibling "Group 332" is branded.
                            tint50Color
                        } else {
                            backgroundColor
                        }
                    LottieTintUtils.applyTint(animView, color, keyPath)
                }
            }
        }
    }
}
