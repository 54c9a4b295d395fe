/*
 * Builds the menu onboarding page. It inflates the layout, derives the branded palette from color
 * resources and attaches a LayerColorUpdater in mode 0, so the animation is recolored once it
 * loads.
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

class MenuOnboardingFragment : Fragment() {

    companion object {
        /**
         * Passed as the mode, selecting the "Layer 14" pattern set in LayerColorUpdater.
         */
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_menu_onboarding, container, false)
        val animationView: LottieAnimationView = view.findViewById(R.id.menuAnimationView)
        
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.color_background_card_primary)
        val brandedColor = ContextCompat.getColor(requireContext(), R.color.color_branded)
        // setAlphaComponent sets alpha on a 0 to 255 scale, so 10 gives about 4% opacity and 50
        // about 20%. The hue of brandedColor is kept.
        val tint10Color = ColorUtils.setAlphaComponent(brandedColor, 10)
        val tint50Color = ColorUtils.setAlphaComponent(brandedColor, 50)

        animationView.addLottieOnCompositionLoadedListener(
            LayerColorUpdater(
                animationView,
                brandedColor,
                tint10Color,
                tint50Color,
                backgroundColor,
                MenuOnboardingFragment.DEFAULT_INDEX
            )
        )
        return view
    }
}
