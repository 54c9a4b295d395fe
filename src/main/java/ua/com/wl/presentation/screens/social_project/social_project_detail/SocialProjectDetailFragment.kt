/*
 * Shows one social project's details and lets the user donate to it. The view model is created
 * with the charity id from the navigation arguments; its details content is parsed from HTML into
 * the adapter, and pull-to-refresh reloads it. The donate button opens the donate destination with
 * the same id. When a "donation_sum" value comes back through this back-stack entry's saved state,
 * the fragment consumes it and shows a thank-you bottom sheet. The toolbar offers back navigation
 * and an info menu that opens a how-it-works sheet.
 */
package ua.com.wl.presentation.screens.social_project.social_project_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentSocialProjectsDetailBinding
import databinding.InfoHowWorksSocialProjectBottomSheetDialogBinding
import databinding.ThankYouForParticipatingSocialProjectBottomSheetDialogBinding
import di.Injectable
import factories.ViewModelFactories
import html.parseHtml
import io.uployal.juicebar.R
import javax.inject.Inject
import links.openUrl
import navigation.currentNavDestination
import navigation.labelText
import navigation.safeNavController
import ui.UiEvent
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarScreen
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.screens.social_project.bottom_sheet.AnimationLayerTinter
import ua.com.wl.presentation.views.adapters.HtmlContentAdapter
import ua.com.wl.utils.LottieTintUtils

@Injectable
class SocialProjectDetailFragment :
    BaseMvvmFragment<FragmentSocialProjectsDetailBinding, SocialProjectDetailFragmentVM>(),
    ToolbarHost,
    ToolbarScreen {

    companion object {

        private const val DEFAULT_OFFSET = 0
    }

    @Inject lateinit var viewModelFactories: ViewModelFactories

    private val navArgs: SocialProjectDetailFragmentArgs by navArgs()

    /**
     * Link taps inside the parsed HTML go to openUrl, and requireContext is read at tap time, so a
     * tap needs the fragment to be attached.
     */
    private val adapter = HtmlContentAdapter().apply {
        onLinkClickListener = object : HtmlContentAdapter.OnLinkClickListener {
            override fun onLinkClick(url: String) {
                openUrl(requireContext(), url)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_social_projects_detail
    override fun onBindingCreated() {
    }

    override fun onDestroyView() {
        // The Lottie tint is cleared while the binding still exists, before super tears the view
        // down.
        binding?.animView?.run {
            LottieTintUtils.clearTint(this, requireContext())
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap replays the animation and flips toggle. Because not() runs through safe calls,
        // a null toggle value stays null.
        binding?.animView?.clicks(lfOwnerScope = viewLifecycleScope) {
            binding?.animView?.playAnimation()
            if (viewModel != null) {
                viewModel?.toggle?.value = viewModel?.toggle?.value?.not()
            }
        }
        binding?.swipeRefresh?.setOnRefreshListener {
            // Pull-to-refresh loads the project again.
            viewModel?.loadData()
        }

        // Shows a thank-you sheet once a donation sum is handed back to this entry
        val resultHandle = findNavController().currentBackStackEntry?.savedStateHandle
        resultHandle?.getLiveData<Long>("donation_sum")
            ?.observe(viewLifecycleOwner) {
                it ?: return@observe
                // Writing null clears the stored result. Without this, LiveData would hand the
                // last sum to a new observer after the view is recreated, and the sheet would show
                // again.
                resultHandle.set<Long>("donation_sum", null)
                // A Dismiss event goes to the view model before the thank-you sheet is built.
                viewModel?.uiEvent?.value = UiEvent.Dismiss

                val activity = requireActivity()
                val dialog = BottomSheetDialog(activity)
                val dialogView =
                    ThankYouForParticipatingSocialProjectBottomSheetDialogBinding.inflate(
                        LayoutInflater.from(activity)
                    )
                // The returned sum fills the format argument of the bonuses string, for example 50
                // gives that string with 50 inserted.
                dialogView.bonusesText.text = activity.getString(R.string.SOCIAL_PROJECTS_DONATE_SUCCESS_BONUSES, it)
                // The tinter is attached as a composition-loaded listener, so it runs once the
                // sheet's animation has loaded.
                dialogView.animView.addLottieOnCompositionLoadedListener(AnimationLayerTinter(dialogView.animView, activity))
                dialogView.closeButton.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(dialogView.root)
                dialog.show()
            }

        binding?.run {
            donateButton.clicks(lfOwnerScope = viewLifecycleScope) {
                // The donate destination gets the same charity_id key that the view model factory
                // receives. Nothing happens if safeNavController returns null.
                safeNavController(R.id.socialProjectDetailFragment)?.navigate(
                    R.id.donate,
                    Bundle().apply { putInt("charity_id", navArgs.charityId) }
                )
            }
        }
        // The adapter and the details observer are attached only while isInitialized is false.
        if (isInitialized.not()) {
            binding?.recyclerView?.adapter = adapter

            // If parseHtml returns null, the adapter keeps its current items.
            viewModel?.details?.observe(viewLifecycleOwner) { data ->
                parseHtml(data.content)?.let { adapter.setItems(it) }
            }
        }
    }

    /**
     * The factory gets the charity id in a Bundle. Because the provider is scoped to this
     * fragment, the same view model is returned when the view is recreated.
     */
    override fun createViewModel(binding: FragmentSocialProjectsDetailBinding): SocialProjectDetailFragmentVM =
        ViewModelProvider(
            this,
            viewModelFactories.create(
                Bundle().apply { putInt("charity_id", navArgs.charityId) }
            )
        ).get(SocialProjectDetailFragmentVM::class.java)

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title {
            // The title is the label of the current navigation destination, or null if there is
            // none.
            currentNavDestination()?.labelText()
        }
        navigationClickListener {
            View.OnClickListener {
                findNavController().navigateUp()
            }
        }
        menu { R.menu.menu_info }
        // The handler returns true only for the info item, marking that click as handled; every
        // other item returns false.
        onMenuItemClick = {
            when (it.itemId) {
                R.id.menu_item_info -> {
                    BottomSheetDialog(requireActivity()).apply {
                        val dialogView =
                            InfoHowWorksSocialProjectBottomSheetDialogBinding.inflate(
                                LayoutInflater.from(requireActivity())
                            )
                        setContentView(dialogView.root)
                    }.show()
                    true
                }
                else -> false
            }
        }
    }
}
