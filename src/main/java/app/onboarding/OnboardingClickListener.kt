/*
 * Handles a click in one of two ways, chosen by kind. 0 records "show_onboarding" through
 * AppPreferences.setShown and then calls navigateToAuthentication. Any other value sets a negative
 * rating on a RatingView, with true as the second argument.
 */
package app.onboarding

import android.view.View
import ua.com.wl.dlp.core.android.preferences.AppPreferences
import ua.com.wl.presentation.screens.onboarding.OnboardingViewPagerFragment
import ua.com.wl.presentation.views.custom.RatingView

class OnboardingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The target must match kind, or the cast throws ClassCastException.
                val fragment = target as OnboardingViewPagerFragment
                AppPreferences.setShown(fragment.appPreferences, "show_onboarding")
                fragment.navigateToAuthentication()
            }
            else -> {
                val rv = target as RatingView
                rv.setRating(RatingView.Rating.RATING_NEGATIVE, true)
            }
        }
    }
}
