/*
 * Inflates the loyalty onboarding layout and registers a LoyaltyLayerColorizer on its animation
 * view. The colorizer is built from the brand color, two translucent tints of it and the card
 * background color.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import io.uployal.juicebar.R

class LoyaltyOnboardingFragment : Fragment() {

    companion object {
        /**
         * Passed as the colorizer mode, where 0 selects the "Layer 9" table.
         */
        const val defaultIndex = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_loyalty_onboarding, container, false)
        val animationView = view.findViewById<LottieAnimationView>(R.id.loyaltyAnimationView)

        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.color_background_card_primary)
        val baseColor = ContextCompat.getColor(requireContext(), R.color.color_branded)
        // Brand color with alpha 10 and 50
        val lightTint = ColorUtils.setAlphaComponent(baseColor, 10)
        // setAlphaComponent replaces only the alpha byte, so 0xFFRRGGBB becomes 0x0ARRGGBB for the
        // light tint and 0x32RRGGBB for the dark one. The alpha must stay within 0 to 255.
        val darkTint = ColorUtils.setAlphaComponent(baseColor, 50)
        animationView.addLottieOnCompositionLoadedListener(
            LoyaltyLayerColorizer(animationView, baseColor, lightTint, darkTint, backgroundColor, defaultIndex)
        )
        return view
    }
}
