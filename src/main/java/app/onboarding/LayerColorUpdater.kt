package app.onboarding

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.f0_2
import kotlin.text.m_2
import ua.com.wl.utils.LottieTintUtils

/**
 * Recolors a Lottie animation from four caller-supplied colors, picking one per key path. mode
 * chooses which of the two path tables below is used.
 */
class LayerColorUpdater(
    private val animView: LottieAnimationView,
    private val brandedColor: Int,
    private val tint10Color: Int,
    private val tint50Color: Int,
    private val backgroundColor: Int,
    private val mode: Int
) : f0_2 {
    
    // Tints every layer of the animation with the branded color, one of its tints or the background color.
    override fun a() {
        // mode 0 uses the "Layer 14" table. Every other value, 1 included, falls through to the
        // "Layer 35" table, so an unknown mode still paints the animation, but with that table.
        when (mode) {
            0 -> {
                // Every key path returned here gets exactly one applyTint call; none is skipped.
                animView.g(i3.d("**")).forEach { keyPath ->
                    val path = keyPath.c()
                    // The branches are tested in order and the first match wins, so a path that
                    // matches both a branded entry and a later entry gets brandedColor. These
                    // strings follow the animation's layer and group names: if a name in the
                    // animation changes, its path stops matching and falls to backgroundColor.
                    val color =
                        if (m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 1 :M") ||
                            m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 3 :M") ||
                            m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 5 :M") ||
                            m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 9") ||
                            m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 110") ||
                            m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 111") ||
                            m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 112") ||
                            m_2.V(path, "Layer 14 Outlines - Group 1 :M :M, Layer 14 Outlines - Group 13 :M") ||
                            m_2.V(path, "Layer 14 Outlines - Group 29 :M, Layer 14 Outlines - Group 229") ||
                            m_2.V(path, "Layer 14 Outlines - Group 29 :M, Layer 14 Outlines - Group 330") ||
                            m_2.V(path, "Layer 14 Outlines - Group 33 :M, Layer 14 Outlines - Group 333") ||
                            m_2.V(path, "Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 21 :M, Layer 14 Outlines - Group 221") ||
                            m_2.V(path, "Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 22 :M, Layer 14 Outlines - Group 222") ||
                            m_2.V(path, "Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 20 :M, Layer 14 Outlines - Group 220") ||
                            m_2.V(path, "Layer 14 Outlines - Group 7 :M, Layer 14 Outlines - Group 7") ||
                            m_2.V(path, "Layer 14 Outlines - Group 7 :M, Layer 14 Outlines - Group 8") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 115") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 116") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 117") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 118") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 119") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 336") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 339")
                        ) {
                            brandedColor
                        } else if (m_2.V(path, "Layer 14 Outlines - Group 42 :M")) {
                            // One group takes tint10Color. It is checked only after the whole
                            // branded list, so a path that matches both gets brandedColor.
                            tint10Color
                        } else if (m_2.V(path, "Layer 14 Outlines - Group 29 :M, Layer 14 Outlines - Group 331") ||
                            m_2.V(path, "Layer 14 Outlines - Group 33 :M, Layer 14 Outlines - Group 334") ||
                            m_2.V(path, "Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 21 :M, Layer 14 Outlines - Group 224") ||
                            m_2.V(path, "Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 22 :M, Layer 14 Outlines - Group 225") ||
                            m_2.V(path, "Layer 14 Outlines - Group 21 :M :M, Layer 14 Outlines - Group 20 :M, Layer 14 Outlines - Group 223") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 337") ||
                            m_2.V(path, "Layer 14 Outlines - Group 15 :M, Layer 14 Outlines - Group 440")
                        ) {
                            // This list is checked after the tint10Color group, so a path that
                            // matches both gets tint10Color.
                            tint50Color
                        } else {
                            // Any path not listed, including ones added to the animation later, is
                            // painted backgroundColor. It is never left untouched.
                            backgroundColor
                        }
                    LottieTintUtils.applyTint(animView, color, keyPath)
                }
            }
            else -> {
                // This is the same flow as mode 0, against the "Layer 35" names. "Shape Layer 1"
                // is the only entry here not named after a Layer 35 group.
                animView.g(i3.d("**")).forEach { keyPath ->
                    val path = keyPath.c()
                    val color =
                        if (m_2.V(path, "Layer 35 Outlines - Group 32 :M, Layer 35 Outlines - Group 332") ||
                            m_2.V(path, "Layer 35 Outlines - Group 35 :M, Layer 35 Outlines - Group 335") ||
                            m_2.V(path, "Layer 35 Outlines - Group 35 :M, Layer 35 Outlines - Group 338") ||
                            m_2.V(path, "Layer 35 Outlines - Group 13 :M, Layer 35 Outlines - Group 113") ||
                            m_2.V(path, "Layer 35 Outlines - Group 13 :M, Layer 35 Outlines - Group 114") ||
                            m_2.V(path, "Layer 35 Outlines - Group 13 :M, Layer 35 Outlines - Group 115") ||
                            m_2.V(path, "Layer 35 Outlines - Group 19 :M, Layer 35 Outlines - Group 119") ||
                            m_2.V(path, "Layer 35 Outlines - Group 19 :M, Layer 35 Outlines - Group 220") ||
                            m_2.V(path, "Layer 35 Outlines - Group 24 :M, Layer 35 Outlines - Group 224") ||
                            m_2.V(path, "Layer 35 Outlines - Group 24 :M, Layer 35 Outlines - Group 225") ||
                            m_2.V(path, "Layer 35 Outlines - Group 29 :M, Layer 35 Outlines - Group 229") ||
                            m_2.V(path, "Layer 35 Outlines - Group 29 :M, Layer 35 Outlines - Group 330") ||
                            m_2.V(path, "Layer 35 Outlines - Group 29 :M, Layer 35 Outlines - Group 331") ||
                            m_2.V(path, "Shape Layer 1") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 16 :M, Layer 35 Outlines - Group 116") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 21 :M, Layer 35 Outlines - Group 221") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 26 :M, Layer 35 Outlines - Group 226") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 39 :M, Layer 35 Outlines - Group 339") ||
                            m_2.V(path, "Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 442") ||
                            m_2.V(path, "Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 445") ||
                            m_2.V(path, "Layer 35 Outlines - Group 1 :M :M")
                        ) {
                            brandedColor
                        } else if (m_2.V(path, "Layer 35 Outlines - Group 48 :M")) {
                            // tint10Color again goes to a single group, and only after the branded
                            // list fails to match.
                            tint10Color
                        } else if (m_2.V(path, "Layer 35 Outlines - Group 32 :M, Layer 35 Outlines - Group 333") ||
                            m_2.V(path, "Layer 35 Outlines - Group 35 :M, Layer 35 Outlines - Group 336") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 16 :M, Layer 35 Outlines - Group 118") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 21 :M, Layer 35 Outlines - Group 223") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 26 :M, Layer 35 Outlines - Group 228") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 39 :M, Layer 35 Outlines - Group 441") ||
                            m_2.V(path, "Layer 35 Outlines - Group 16 :M :M, Layer 35 Outlines - Group 26 :M, Layer 35 Outlines - Group 228") ||
                            m_2.V(path, "Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 444") ||
                            m_2.V(path, "Layer 35 Outlines - Group 42 :M, Layer 35 Outlines - Group 447")
                        ) {
                            tint50Color
                        } else {
                            // This is the same fallback as mode 0: anything unlisted gets
                            // backgroundColor.
                            backgroundColor
                        }
                    LottieTintUtils.applyTint(animView, color, keyPath)
                }
            }
        }
    }
}
