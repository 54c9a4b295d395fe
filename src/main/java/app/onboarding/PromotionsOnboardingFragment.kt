/*
 * Builds the promotions onboarding page. It inflates the layout, derives four colors from the
 * branded and card-background resources, and registers a MapLayerColorizer on the animation view
 * with those colors and PROMOTIONS_INDEX.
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

class PromotionsOnboardingFragment : Fragment() {

    companion object {
        /**
         * Passed as the last constructor argument to MapLayerColorizer.
         */
        private const val PROMOTIONS_INDEX = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_promotions_onboarding, container, false)
        val animationView: LottieAnimationView = view.findViewById(R.id.promotionAnimationView)
        
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.color_background_card_primary)
        val brandedColor = ContextCompat.getColor(requireContext(), R.color.color_branded)
        // Alpha is set on a 0 to 255 scale: 10 is about 4% opaque and 50 about 20%, with the hue
        // of brandedColor unchanged.
        val tint10Color = ColorUtils.setAlphaComponent(brandedColor, 10)
        val tint50Color = ColorUtils.setAlphaComponent(brandedColor, 50)

        animationView.addLottieOnCompositionLoadedListener(
            MapLayerColorizer(
                animationView,
                brandedColor,
                tint10Color,
                tint50Color,
                backgroundColor,
                PromotionsOnboardingFragment.PROMOTIONS_INDEX
            )
        )
        return view
    }
}
