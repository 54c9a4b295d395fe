/*
 * Shows one chain: an image pager with dot-style tabs, a blurred overlay over the root view, and a
 * second pager of info tabs. The view model is built from the chainId nav argument and exposes
 * chain LiveData. Each chain emission rebuilds the info tab titles from the fields that are
 * present, installs a fresh pager adapter and tab mediator, and feeds thumbnail URLs to the image
 * adapter. Tapping an image opens the image screen with the URLs and the selected position. A
 * "position" value written back to this entry's saved state scrolls the image pager to that image.
 */
package ua.com.wl.presentation.screens.chain

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentChainBinding
import di.Injectable
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import factories.ViewModelFactories
import io.uployal.juicebar.R
import navigation.currentDestination
import navigation.destinationLabel
import navigation.navController
import navigation.navControllerAt
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarOwner
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.presentation.screens.image_view.ImageSliderAdapter

@Injectable
internal class ChainFragment : BaseMvvmFragment<FragmentChainBinding, ChainFragmentVM>(), ToolbarHost,
    ToolbarOwner {

    /**
     * Must be assigned before createViewModel runs, or the lateinit read throws.
     */
    lateinit var viewModelFactories: ViewModelFactories

    private val navArgs by navArgs<ChainFragmentArgs>()


    /**
     * Lives as long as the fragment rather than the view, so its data and click handler survive a
     * view recreation.
     */
    private val imageViewer = ImageSliderAdapter(false)

    /**
     * Kept so the previous mediator can be detached before the next chain emission attaches a new
     * one.
     */
    private var infoTabMediator: TabLayoutMediator? = null

    override fun createViewModel(binding: FragmentChainBinding): ChainFragmentVM {
        // The chain id reaches the factory as "chain_id" in a Bundle; later calls for this
        // fragment get the same stored view model back.
        return ViewModelProvider(this, viewModelFactories.create(Bundle().apply {
            putInt("chain_id", navArgs.chainId)
        })).get(ChainFragmentVM::class.java)
    }

    fun onBindingCleanup() {}

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title {
            // The title is the current destination's label, or null when there is no current
            // destination.
            currentDestination()?.let { destinationLabel(it) }
        }
        navigationClickListener {
            View.OnClickListener {
                navController().popBackStack()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_chain


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh only hides the spinner at once; nothing is reloaded.
        binding?.swipeRefreshLayout?.setOnRefreshListener { binding?.swipeRefreshLayout?.isRefreshing = false }

        // Reassigned on each onViewCreated, so the handler reads the current binding and view
        // model.
        imageViewer.onImageClick = {
            viewModel?.chain?.value?.let {
                val items = it.thumbPhotoUrls
                if (items != null) {
                    val navController = navControllerAt(R.id.chainFragment)

                    // The image tab selected at tap time, or -1 when the binding or tab layout is
                    // gone.
                    val position = binding?.imagesTabLayout?.selectedTabPosition ?: -1

                    val array = items.toTypedArray()
                    val bundle = Bundle().apply {
                        putInt("position", position)
                        putStringArray("image_urls", array)
                    }

                    // A null controller skips navigation without error.
                    navController?.navigate(R.id.toShopImages, bundle)
                }
            }
        }

        // Adapters, tab mediators, blur and observers are set up only while the view's image pager
        // has no adapter.
        if (binding?.imagesViewPager?.adapter == null) {
            binding?.imagesViewPager?.adapter = imageViewer
            // The info pager's view state is neither saved nor restored; each chain emission
            // rebuilds its adapter and page.
            binding?.infoViewPager?.isSaveEnabled = false

            // The empty tab callback leaves tabs without text, so they serve only as page
            // indicators.
            TabLayoutMediator(
                binding?.imagesTabLayout as TabLayout,
                binding?.imagesViewPager as ViewPager2
            ) { _, _ ->
            }.attach()

            val decorView = activity?.window?.decorView
            val rootView: ViewGroup = binding?.root as ViewGroup
            val windowBackground = decorView?.background

            val radius = 3f
            // RenderScript blur is the default; on API 31 (S) and above RenderEffectBlur replaces
            // it.
            var algorithm: BlurAlgorithm = RenderScriptBlur(requireContext())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                algorithm = RenderEffectBlur()
            }

            // Blurs the root view's content, clears each frame with the window background, and
            // uses radius 3.
            binding?.blurView
                ?.setupWith(rootView, algorithm)
                ?.setFrameClearDrawable(windowBackground)
                ?.setBlurRadius(radius)

            viewModel?.chain?.observe(viewLifecycleOwner) { chain ->
                chain ?: return@observe

                val chainIdArgs = navArgs.chainId

                val context = requireContext()
                val rubricNames = arrayListOf<String>().apply {

                    val contacts = chain.contacts

                    // True when at least one of phone, Facebook page or home page is non-blank. The
                    // Instagram page is checked on its own.
                    val showContacts = !(contacts?.phone.isNullOrBlank() && contacts?.facebookPageUrl.isNullOrBlank() && contacts?.homePageUrl.isNullOrBlank())
                    val haveAddress = contacts?.instagramPageUrl.isNullOrBlank().not()

                    // Tabs are added in the order establishments, contacts, about. For example, a
                    // chain with shops, null contacts and a non-blank about gets two tabs:
                    // establishments, then about.
                    if (chain.isExistAvailableShops == true) {
                        add(context.getString(R.string.CHAIN_ESTABLISHMENTS))
                    }


                    // The contacts tab appears only for non-null contacts that have an Instagram page
                    // or another contact field.
                    if (contacts != null) {
                        if (haveAddress || showContacts) {
                            add(context.getString(R.string.CONTACTS))
                        }
                    }

                    if (!chain.about.isNullOrBlank()) {
                        add(context.getString(R.string.ABOUT_US))
                    }
                }

                binding?.let { binding ->
                    binding.infoViewPager.apply {
                        // An empty list hides the pager, though it still gets an adapter with zero
                        // items.
                        isVisible = rubricNames.isNotEmpty()
                        offscreenPageLimit = 1
                        adapter = ChainInfoPagerAdapter(
                            chainId = chainIdArgs,
                            rubricNames = rubricNames,
                            fragment = this@ChainFragment
                        )
                    }
                    // Detaching first keeps two mediators from driving the same tab layout and
                    // pager.
                    infoTabMediator?.detach()
                    infoTabMediator = TabLayoutMediator(binding.infoTabLayout, binding.infoViewPager) { tab, position ->
                        tab.setText(
                            rubricNames[position]
                        )
                    }.also { it.attach() }

                    // Each rebuild returns to the first tab without animation.
                    binding.infoViewPager.setCurrentItem(0, false)
                }

                val items = chain.thumbPhotoUrls
                if (items != null) {
                    // Replaces the images rather than appending; a null list leaves the earlier
                    // images shown.
                    imageViewer.submitData2(items, append = false)
                }
            }

            // Position selected in the image viewer, handed back through the saved state
            navController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Int>("position")
                ?.observe(viewLifecycleOwner) { res ->
                    res?.let {
                        // Jumps without animation; null values are ignored.
                        binding?.imagesViewPager?.setCurrentItem(it, false)
                    }
                }
        }
    }

}
