/*
 * Builds the push onboarding page. It inflates the layout, derives the branded palette from color
 * resources and attaches a LayerColorUpdater, so the animation is recolored once its composition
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

class PushOnboardingFragment : Fragment() {

    companion object {
        /**
         * Any nonzero value sends LayerColorUpdater to its "Layer 35" pattern set; 1 is used here.
         */
        private const val PUSH_INDEX = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_push_onboarding, container, false)
        val animationView: LottieAnimationView = view.findViewById(R.id.pushAnimationView)
        
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.color_background_card_primary)
        val brandedColor = ContextCompat.getColor(requireContext(), R.color.color_branded)
        val tint10Color = ColorUtils.setAlphaComponent(brandedColor, 10)
        val tint50Color = ColorUtils.setAlphaComponent(brandedColor, 50)

        animationView.addLottieOnCompositionLoadedListener(
            LayerColorUpdater(
                animationView,
                brandedColor,
                tint10Color,
                tint50Color,
                backgroundColor,
                PushOnboardingFragment.PUSH_INDEX
            )
        )
        return view
    }
}
