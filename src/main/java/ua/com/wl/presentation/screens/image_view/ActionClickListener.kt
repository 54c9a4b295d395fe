/*
 * Implements a single View.OnClickListener that runs one of five actions chosen by the integer
 * type, casting target to the class that action needs. Type 0 calls an image slider's
 * onImageClick, 1 advances onboarding pages, 2 triggers a settings back press, 3 sets a negative
 * rating and any other value dismisses a bottom sheet. A target that does not match its type fails
 * with a ClassCastException only when the click happens.
 */
package ua.com.wl.presentation.screens.image_view

import android.Manifest
import android.os.Build
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import ua.com.wl.presentation.screens.onboarding.OnboardingViewPagerFragment
import ua.com.wl.presentation.screens.settings.SettingsActivity
import ua.com.wl.presentation.views.custom.RatingView
import ua.com.wl.utils.LocationPermissions

// [type] selects which click action is run on [target].
class ActionClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ImageSliderAdapter).onImageClick?.invoke()
            1 -> (target as OnboardingViewPagerFragment).run {
                viewPager2.apply {
                    // Pages 0, 1 and 3 step forward by one; any current page outside 0 to 4
                    // matches no branch, so the click does nothing.
                    when (currentItem) {
                        0 -> currentItem = 1
                        1 -> currentItem = 2
                        2 -> {
                            // The preference defaults to true when absent, so the location
                            // permission request runs unless the flag was stored as false, in
                            // which case the pager skips to page 3.
                            if (appPreferences.sharedPreferences.getBoolean("show_location_permission", true)) {
                                permissionLauncher.launch(LocationPermissions.PERMISSIONS)
                                // Returning here leaves onClick entirely, so the pager stays on
                                // page 2 while the permission launcher is shown.
                                return
                            } else {
                                currentItem = 3
                            }
                        }
                        3 -> currentItem = 4
                        4 -> {
                            // Notification permission is requested only on API 33 and above with
                            // the flag true (default true); otherwise the last page goes straight
                            // to authentication.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                appPreferences.sharedPreferences.getBoolean("show_notification_permission", true)
                            ) {
                                permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                            } else {
                                navigateToAuthentication()
                            }
                        }
                    }
                }
            }
            2 -> (target as SettingsActivity).apply {
                onBackPressedDispatcher.onBackPressed()
            }
            3 -> (target as RatingView).apply {
                setRating(RatingView.Rating.RATING_NEGATIVE_LIGHT, true)
            }
            else -> (target as BottomSheetDialog).dismiss()
        }
    }
}
