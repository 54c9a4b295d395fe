/*
 * Recolors a Lottie animation once its composition has loaded, since key paths can only be
 * resolved at that point. Every resolved layer gets defaultColor except the eye ellipses.
 */
package ua.com.wl.presentation.views.binding

import colors.resolveColor
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.KeyPath
import ua.com.wl.utils.LottieTintUtils

class GreetingColorDelegate(
    private val animationView: LottieAnimationView,
    private val defaultColor: Int,
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition?) {
        // The "**" wildcard matches every key path in the composition.
        val keys = animationView.resolveKeyPath(KeyPath("**"))

        for (keyPath in keys) {
            val path = keyPath.keysToString()
            val color =
                when {
                    // Both eye layer variants are matched: ellipse 2 becomes black and ellipse 1
                    // becomes white, whatever defaultColor is.
                    path.contains("Eye 2, Ellipse 2") ||
                        path.contains("Eye, Ellipse 2") ->
                        resolveColor(
                            animationView.context,
                            android.R.color.black,
                        )
                    path.contains("Eye 2, Ellipse 1") ||
                        path.contains("Eye, Ellipse 1") ->
                        resolveColor(
                            animationView.context,
                            android.R.color.white,
                        )
                    else -> defaultColor
                }
            // The tint is applied per key path, so each layer keeps its own chosen color.
            LottieTintUtils.applyTint(lottieAnimationView = animationView, color = color, keyPath = keyPath)
        }
    }
}
