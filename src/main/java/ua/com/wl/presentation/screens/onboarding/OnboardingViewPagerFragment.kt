/*
 * Runs a five-page onboarding pager whose Next button steps through the pages and, on the location
 * and notification pages, asks for runtime permissions instead of advancing. onCreateView builds
 * the page list, wires the skip and next buttons, links the tab indicator and registers a page
 * callback that relabels the Next button. The permission launcher's result moves the pager to page
 * 3 after the location request and leaves for authentication after the notification request,
 * recording shown flags in preferences. The geoPermission flag is shared by the click handler, the
 * page callback and the launcher result, and decides whether page 2 advances or asks for location.
 */
package ua.com.wl.presentation.screens.onboarding

import android.Manifest
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import analytics.Analytics
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentOnboardingViewPagerBinding
import di.Injectable
import fragments.BaseFragment
import io.uployal.juicebar.R
import javax.inject.Inject
import navigation.navController
import app.onboarding.LoyaltyOnboardingFragment
import app.onboarding.MapOnboardingFragment
import app.onboarding.MenuOnboardingFragment
import app.onboarding.OnboardingPagerAdapter
import app.onboarding.PromotionsOnboardingFragment
import app.onboarding.PushOnboardingFragment
import app.onboarding.ReferralOnboardingFragment
import preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.properties.Template

@Injectable
class OnboardingViewPagerFragment : BaseFragment() {

    private lateinit var binding: FragmentOnboardingViewPagerBinding

    lateinit var viewPager2: ViewPager2

    /**
     * Set only in the permission result; while false, Next on page 2 requests location instead of
     * advancing, and the button shows the location label and icon.
     */
    private var geoPermission = false

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var configurator: Configurator

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so analytics, configurator and appPreferences are
        // filled before onCreateView reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingViewPagerBinding.inflate(inflater, container, false)
        analytics.tutorialBegin()
        viewPager2 = binding.onboardingViewPager
        val tabLayout = binding.tabLayoutPager

        // Order matters because the Next handler and page callback address pages by index: 2 is
        // the map page and 4 the push page. The fourth page depends on the template, with
        // promotions for RETAIL and menu for any other.
        val fragments = arrayListOf<Fragment>(
            LoyaltyOnboardingFragment(),
            ReferralOnboardingFragment(),
            MapOnboardingFragment(),
            when (configurator.template) {
                Template.RETAIL -> PromotionsOnboardingFragment()
                else -> MenuOnboardingFragment()
            },
            PushOnboardingFragment()
        )

        val adapter = OnboardingPagerAdapter(fragments, childFragmentManager, lifecycle)
        viewPager2.adapter = adapter

        binding.btnSkip.setOnClickListener { navigateToAuthentication() }
        // Most indexes advance one page with a smooth scroll. Index 2 without location records the
        // prompt as shown and requests coarse location, and index 4 requests notification
        // permission. The launcher result then decides the next move.
        binding.btnNext.setOnClickListener {
            when (viewPager2.currentItem) {
                0 -> viewPager2.setCurrentItem(1, true)
                1 -> viewPager2.setCurrentItem(2, true)
                2 -> if (geoPermission) {
                    viewPager2.setCurrentItem(3, true)
                } else {
                    appPreferences
                        .markShown("show_location_permission")

                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        )
                    )
                }

                3 -> viewPager2.setCurrentItem(4, true)
                4 -> permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
                )
            }
        }

        // The configuration callback is empty, so tabs get no text or icon and the tab layout acts
        // only as a position indicator.
        TabLayoutMediator(tabLayout, viewPager2) { _, _ -> }.attach()

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires for swipes and programmatic moves alike, so the label follows the page however
            // it was reached.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0, 1 -> {
                        updateNextButton(resources.getString(R.string.NEXT))
                    }
                    2 -> {
                        if (geoPermission) {
                            updateNextButton(resources.getString(R.string.NEXT))
                        } else {
                            updateNextButton(
                                resources.getString(R.string.ENABLE_LOCATION),
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_other_establishments
                                )
                            )
                        }
                    }
                    3 -> {
                        updateNextButton(resources.getString(R.string.NEXT))
                    }
                    4 -> {
                        updateNextButton(resources.getString(R.string.NEXT))
                    }
                }
            }
        })
        return binding.root
    }

    // Reacts to every permission that was requested, whether it was granted or not
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                appPreferences
                    .markShown("show_location_permission")
                geoPermission = true
                // Jumps to page 3 without animation, unlike the Next button's smooth scroll; the
                // page callback then resets the label.
                binding.onboardingViewPager.currentItem = 3
            }
            // Marks both the notification prompt and onboarding as shown before leaving, so
            // onboarding counts as finished only through this path.
            if (granted.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                appPreferences
                    .markShown("show_notification_permission")
                appPreferences
                    .markShown("show_onboarding")

                navigateToAuthentication()
            }
        }


    /**
     * Calling with no icon clears any earlier one, so leaving page 2 removes the location icon set
     * there.
     */
    private fun updateNextButton(text: String, icon: Drawable? = null) {
        binding.btnNext.apply {
            this.text = text
            icon?.let {
                this.icon = it
                this.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            } ?: run {
                this.icon = null
            }
        }
    }

    /**
     * Shared by the skip button and the notification result. Skipping logs completion but sets no
     * preference flags. If navController returns null for the onboarding id, the safe call skips
     * navigation.
     */
    fun navigateToAuthentication() {
        analytics.tutorialComplete()
        navController(R.id.onboardingFragment)?.navigate(
            resId = R.id.authentication,
            args = Bundle()
        )
    }

    companion object {

        const val DEFAULT_PAGE = 0
    }
}
