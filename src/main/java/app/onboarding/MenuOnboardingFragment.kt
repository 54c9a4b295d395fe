package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import c1.d
import io.uployal.juicebar.R
import z0.a_2

/**
 * Onboarding page whose animation is recolored by LayerColorUpdater from the branded and
 * card-background color resources, using its mode-0 ("Layer 14") table.
 */
class MenuOnboardingFragment : Fragment() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view. Attaching
        // it here as well would fail once the view already has a parent.
        val view = inflater.inflate(R.layout.fragment_menu_onboarding, container, false)
        val animationView: LottieAnimationView = view.findViewById(R.id.menuAnimationView)
        
        val backgroundColor = a_2.b(c0(), R.color.color_background_card_primary)
        val brandedColor = a_2.b(c0(), R.color.color_branded)
        // Both tints are computed from brandedColor, with the arguments 10 and 50.
        val tint10Color = d.d(brandedColor, 10)
        val tint50Color = d.d(brandedColor, 50)

        // The updater holds the same animationView it is registered on, so both must be this
        // page's view.
        animationView.c(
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
