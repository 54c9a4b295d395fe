/*
 * Tints the layers of a Lottie animation once its composition has loaded. Acting as the load
 * listener, it resolves every key path in the view and passes each one that qualifies to
 * LottieTintUtils.applyTint, together with the stored context.
 */
package ua.com.wl.presentation.screens.social_project.bottom_sheet

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.KeyPath
import ua.com.wl.utils.LottieTintUtils

class AnimationLayerTinter(private val animView: LottieAnimationView, context: FragmentActivity) : LottieOnCompositionLoadedListener {
    private val context: Context = context

    override fun onCompositionLoaded(composition: LottieComposition?) {
        // The "**" wildcard matches key paths at any depth, so the whole layer tree is covered.
        // Running this in the load callback means the composition is already set when the paths
        // are resolved.
        animView.resolveKeyPath(KeyPath("**"))
            .forEach { keyPath ->
                // Tint every layer whose key path does not contain "[Ch"
                val path = keyPath.keysToString()
                if (!path.contains("[Ch")) {
                    LottieTintUtils.applyTint(animView, keyPath, context)
                }
            }
    }
}
