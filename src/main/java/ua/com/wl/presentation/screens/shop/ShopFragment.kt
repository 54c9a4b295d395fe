/*
 * Shows a shop screen with a blurred, tabbed image pager at the top and a tabbed info pager below
 * it, whose pages are chosen from the shop data each time the view model's shop LiveData emits.
 * onViewCreated wires clicks, refresh, blur and observers once per view. Each emission rebuilds
 * the info adapter and its tab mediator, detaching the previous mediator first. Image clicks open
 * an image screen with the selected position, and an Int "position" stored in this back stack
 * entry's saved state moves the image pager. The info mediator is detached and cleared in
 * onDestroyView.
 */
package ua.com.wl.presentation.screens.shop

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import databinding.FragmentShopBinding
import io.uployal.juicebar.R
import javax.inject.Inject
import di.Injectable
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.presentation.screens.image_view.ImageSliderAdapter
import factories.ViewModelFactories
import navigation.currentDestination
import navigation.destinationLabel
import navigation.findNavController
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarOwner
import toolbar.toolbarContent

@Injectable
class ShopFragment :
    BaseMvvmFragment<FragmentShopBinding, ShopFragmentVM>(),
    ToolbarHost,
    ToolbarOwner {

    companion object {
        const val REQUEST_NONE = 0
    }

    @Inject
    lateinit var viewModelFactories: ViewModelFactories
    private val navArgs: ShopFragmentArgs by navArgs()

    private val blurImageAdapter = ImageSliderAdapter(false)

    private var infoTabMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation happens only when the shop has photo URLs and a controller is found. The
        // passed position is the selected image tab index, or -1 when there is no binding.
        blurImageAdapter.onImageClick = {
            viewModel?.shop?.value?.thumbPhotoUrls?.also { images ->
                val navController = findNavController(R.id.shopFragment)
                if (navController != null) {
                    val bundle = bundleOf(
                        "position" to (binding?.tabLayout?.selectedTabPosition ?: -1),
                        "image_urls" to images.toTypedArray()
                    )
                    navController.navigate(R.id.toShopImages, bundle)
                }
            }
        }
        binding?.swipeRefreshLayout?.setOnRefreshListener { viewModel?.refresh() }

        // Setup below runs only while the view's image pager has no adapter, so the adapter,
        // mediators, blur and observers are not wired twice on one view.
        if (binding?.viewPager?.adapter == null) {
            // With state saving off, the info pager does not restore an old page, so its content
            // comes only from the adapter the observer sets.
            binding?.infoViewPager?.isSaveEnabled = false
            binding?.viewPager?.adapter = blurImageAdapter
            // The empty tab callback leaves image tabs unlabeled, so they act only as page
            // indicators kept in sync with the image pager.
            TabLayoutMediator(
                binding?.tabLayout as TabLayout,
                binding?.viewPager as ViewPager2
            ) { _, _ -> }.attach()

            // The window background is passed as the frame clear drawable, so transparent areas of
            // rootLayout are filled with it before blurring.
            val windowBackground = activity?.window?.decorView?.background
            val rootLayout = binding?.rootLayout as ViewGroup

            // RenderScript blur is created first and replaced by RenderEffect blur on Android 12+
            var algorithm: BlurAlgorithm = RenderScriptBlur(requireContext())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                algorithm = RenderEffectBlur()
            }

            binding?.blurView
                ?.setupWith(rootLayout, algorithm)
                ?.setFrameClearDrawable(windowBackground)
                ?.setBlurRadius(3f)

            // Null emissions are ignored. Each non-null shop rebuilds the rubric list from
            // scratch, so its order (schedule, delivery, rewards, contacts, about) is the tab and
            // page order.
            viewModel?.shop?.observe(viewLifecycleOwner) { shop ->
                if (shop == null) return@observe

                val shopId = navArgs.shopId
                val appConfigurator = viewModel?.configurator
                val context = requireContext()

                // In the schedule check below, && binds tighter than ||. A non-empty schedule
                // always adds the tab, while work schedules add it only when the template name is
                // not "RETAIL".
                val rubrics = mutableListOf<String>()
                /* Schedules info page add, if need */
                if (shop.schedule.isNullOrEmpty().not()
                    || shop.permissions?.workSchedules.isNullOrEmpty().not()
                    && appConfigurator?.template?.name != "RETAIL"
                ) {
                    rubrics += context.getString(R.string.SCHEDULE)
                }
                /* Delivery info page add, if delivery enabled */
                if (
                    shop.permissions?.deliveryPossiblePrices.isNullOrEmpty().not()
                    && shop.permissions?.isDeliveryAllowed == true
                    && (shop.permissions?.isTakeawayAllowed == true
                            || shop.permissions?.isPreOrderAllowed == true)
                    && appConfigurator?.template?.name != "RETAIL"
                ) {
                    // Reached only when delivery prices are non-empty, delivery is allowed,
                    // takeaway or pre-order is allowed, and the template is not "RETAIL".
                    rubrics += context.getString(R.string.DELIVERY)
                }
                /* Promos info page add, if promos enabled */
                if (shop.permissions?.rewardRegular == true
                    || shop.permissions?.rewardReceipt == true
                    || shop.permissions?.happyHours == true
                ) {
                    // Any one of the three reward flags set to true is enough.
                    rubrics += context.getString(R.string.REWARDS)
                }
                if (shop.contacts != null) {
                    val interactionRubrics: List<String?> = listOf(
                        shop.contacts?.phone,
                        shop.contacts?.homePageUrl,
                        shop.contacts?.facebookPageUrl,
                        shop.contacts?.instagramPageUrl
                    )
                    // A contacts object whose four fields are all null or blank adds no tab.
                    if (interactionRubrics.any { it.isNullOrBlank().not() }) {
                        rubrics += context.getString(R.string.CONTACTS)
                    }
                }
                // About text or, failing that, a non-empty services list adds the tab at most
                // once.
                if (shop.about.isNullOrBlank().not()) {
                    rubrics += context.getString(R.string.ABOUT_US)
                } else if (shop.services.isNullOrEmpty().not()) {
                    rubrics += context.getString(R.string.ABOUT_US)
                }
                binding?.also { mBinding ->
                    mBinding.infoViewPager.apply {
                        // An empty list hides the pager, but a zero-item adapter is still attached
                        // below.
                        if (rubrics.isNotEmpty()) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                        offscreenPageLimit = 1
                        // Set info page rubrics
                        adapter = ShopInfoPagerAdapter(shopId, rubrics, this@ShopFragment)
                    }
                    // The old mediator is detached before the pager gets a new one. The tab text
                    // lambda indexes the same rubrics list the adapter uses, so tab i and page i
                    // always share a name.
                    infoTabMediator?.detach()
                    infoTabMediator = TabLayoutMediator(mBinding.infoTabLayout, mBinding.infoViewPager) { tab, position ->
                        tab.text = rubrics[position]
                    }.also { it.attach() }
                    // Every emission, such as one after a refresh, returns the info pager to its
                    // first rubric without animation.
                    mBinding.infoViewPager.setCurrentItem(0, false)
                }

                // A null photo list leaves the images already submitted in place.
                shop.thumbPhotoUrls?.also { blurImageAdapter.submitData2(it, false) }
            }

            findNavController().currentBackStackEntry?.also {
                it.savedStateHandle.getLiveData<Int>("position").observe(viewLifecycleOwner) { position ->
                    position?.also {
                        binding?.viewPager?.setCurrentItem(it, false)
                    }
                }
            }
        }
    }

    /**
     * The provider is scoped to this fragment and given shop_id from the navigation args. The view
     * model therefore outlives the view, and a new view's observer receives the shop's last value.
     */
    override fun createViewModel(binding: FragmentShopBinding): ShopFragmentVM {
        return ViewModelProvider(
            this,
            viewModelFactories.create(bundleOf(
                "shop_id" to navArgs.shopId
            ))
        )[ShopFragmentVM::class.java]
    }

    override fun onDestroyView() {
        // Detaching happens before super so the mediator releases this view's tab layout and pager
        // while they still exist.
        infoTabMediator?.detach()
        infoTabMediator = null
        super.onDestroyView()
    }

    fun onBindingDestroyed() {
        // nothing to do
    }

    override fun getLayoutId(): Int = R.layout.fragment_shop

    /**
     * Uses the back icon, the current destination's label as title, and navigateUp on back clicks.
     */
    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title {
            currentDestination()?.let { destinationLabel(it) }
        }
        navigateBackClick {
            View.OnClickListener { findNavController().navigateUp()  }
        }
    }

}
