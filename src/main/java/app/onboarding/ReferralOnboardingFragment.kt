/*
 * Inflates the referral onboarding card and gives its Lottie animation view, together with the
 * branded colour, two translucent variants of it and the card background colour, to an
 * OrderingDialogColorUpdater that is registered to run once the animation's composition loads.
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

class ReferralOnboardingFragment : Fragment() {

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Passing false for attachToRoot lets the fragment system attach the returned view to the
        // container itself.
        val cardView = inflater.inflate(R.layout.fragment_referral_system_onboarding, container, false)
        val animationView = cardView.findViewById<LottieAnimationView>(R.id.referralAnimationView)

        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.color_background_card_primary)
        val brandedColor = ContextCompat.getColor(requireContext(), R.color.color_branded)
        // Branded color with low and medium alpha
        val brandedColorLighter = ColorUtils.setAlphaComponent(brandedColor, 10)
        // Alpha runs from 0 to 255, so 10 gives about 4% opacity and 50 about 20%, while the RGB
        // channels stay those of the branded colour.
        val brandedColorDarker = ColorUtils.setAlphaComponent(brandedColor, 50)

        val updater = OrderingDialogColorUpdater(
            animationView,
            brandedColor,
            brandedColorLighter,
            brandedColorDarker,
            backgroundColor,
            ZERO_VALUE
        )

        // The updater is a composition-loaded listener, so it is invoked only after the animation
        // data has loaded.
        animationView.addLottieOnCompositionLoadedListener(updater)

        return cardView
    }
}
