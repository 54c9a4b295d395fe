/*
 * Shows one coupon and lets the user act on it. The ViewModel is built from the coupon id in the
 * navigation arguments, and its coupon LiveData fills the image, the date range and an HTML
 * content list. A second stream of side states drives dialogs: a progress dialog, then either
 * opening a URL or showing an error alert. Pull-to-refresh and the close button both reset the
 * ViewModel state to CouponState.EMPTY. The dialog in activeDialog is shared by the side-state
 * observer and onDestroyView, which dismisses it.
 */
package ua.com.wl.presentation.screens.coupon

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentCouponBinding
import factories.ViewModelFactories
import errors.errorMessage
import di.Injectable
import links.openUrl
import io.uployal.juicebar.R
import navigation.currentDestination
import navigation.labelString
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.lifecycleCoroutineScope
import ua.com.wl.core.extensions.lifecycle.onLifecycleReady
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.coupon.barcode.CouponBarcodeDialog
import ua.com.wl.presentation.views.adapters.HtmlContentAdapter
import ua.com.wl.utils.ImageLoader
import ua.com.wl.utils.ScaleType
import ua.com.wl.utils.formatDate
import ua.com.wl.utils.DialogUtils

@Injectable
class CouponFragment : BaseMvvmFragment<FragmentCouponBinding, CouponFragmentVM>(), ToolbarHost {

    private val navArgs: CouponFragmentArgs by navArgs()

    /**
     * The adapter lives as long as the fragment, not its view, and opens tapped links through
     * requireContext(), so a click needs the fragment attached.
     */
    private val couponAdapter: HtmlContentAdapter = HtmlContentAdapter().apply {
        onLinkClickListener = object : HtmlContentAdapter.OnLinkClickListener {
            override fun onLinkClick(url: String) {
                this@CouponFragment.requireContext().openUrl(url)
            }
        }
    }

    lateinit var viewModelFactories: ViewModelFactories

    lateinit var configurator: Configurator

    /**
     * Only one dialog is tracked at a time: each new one is shown after the previous one is
     * dismissed, so none is left orphaned on screen.
     */
    private var activeDialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_coupon

    fun onBindingsBound() {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.swipeRefresh?.setOnRefreshListener(::onPullToRefresh)
        binding?.showBarcodeButton?.clicks(lfOwnerScope = lifecycleCoroutineScope()) {
            // Before any coupon has loaded, the click does nothing.
            val coupon = viewModel?.coupon?.value ?: return@clicks
            val manager = parentFragmentManager
            val arguments = bundleOf("barcode" to coupon.barcode)
            val tag = CouponBarcodeDialog::class.java.name
            val dialog = CouponBarcodeDialog::class.java.newInstance()
            dialog.arguments = arguments
            // Only one barcode dialog is shown at a time
            if (manager.findFragmentByTag(tag) == null) {
                dialog.show(manager, tag)
            }
        }
        binding?.closeButton?.clicks(lfOwnerScope = lifecycleCoroutineScope()) {
            // Setting the state back to EMPTY does the same as pull-to-refresh.
            viewModel?.state?.value = CouponState.EMPTY
        }
        // The observers use the fragment itself as lifecycle owner, so registering them again on
        // each view recreation would add duplicates. The guard registers them only while
        // isInitialized is false, and binding is read through safe calls inside them.
        if (!isInitialized) {
            binding?.recyclerView?.adapter = couponAdapter
            viewModel?.coupon?.observe(this) { coupon ->
                coupon ?: return@observe
                binding?.couponImage?.apply {
                    ImageLoader.load(this, coupon.imageUrl(), ScaleType.CENTER_CROP) { resource, _ ->
                        setImageDrawable(resource)
                        // Inside the image-load callback, a used coupon gets saturation 0, which
                        // shows it in grayscale, and an unused one gets 1, which keeps its
                        // original colours.
                        val saturation = when (coupon.isUsed()) {
                            true -> 0f
                            false -> 1f
                        }
                        val matrix = ColorMatrix().also { it.setSaturation(saturation) }
                        colorFilter = ColorMatrixColorFilter(matrix)
                    }
                }
                binding?.datesText?.apply {
                    // Both ends of the period are formatted with the same locale flag, and the
                    // text is hidden when there is no period.
                    text = getString(R.string.format_string_dates_range,
                        coupon.period?.from.formatDate(configurator.isUseRuLocale),
                        coupon.period?.to.formatDate(configurator.isUseRuLocale))
                }
                binding?.datesText?.visibility = when (coupon.period) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
                // Replaces the list contents with the coupon's HTML items.
                couponAdapter.setItems(coupon.items)
            }
            viewModel?.uiEvent?.observe(this) { sideState ->
                        when (sideState) {
                            is CouponSideState.Idle -> {
                                // The progress dialog is stored in activeDialog so that the
                                // following Processed state can dismiss it.
                                activeDialog?.dismiss()
                                activeDialog = DialogUtils.showProgressDialog(requireContext())
                            }
                            is CouponSideState.Processed -> {
                                // A URL takes precedence over an error. If both are null, the
                                // observer returns and any progress dialog stays open.
                                val action = when {
                                    sideState.url != null -> {
                                        {
                                            activeDialog?.dismiss()
                                            activeDialog = null
                                            requireContext().openUrl(sideState.url)
                                        }
                                    }
                                    sideState.throwable != null -> {
                                        {
                                            activeDialog?.dismiss()
                                            activeDialog = DialogUtils.showAlertDialog(
                                                requireContext(),
                                                title = getString(R.string.API_ERROR),
                                                message = errorMessage(
                                                    requireContext(), sideState.throwable
                                                ),
                                                positiveBtnText = getString(R.string.CLOSE)
                                            ) { it.dismiss() }
                                        }
                                    }
                                    else -> return@observe
                                }
                                // The chosen action is handed to onLifecycleReady together with
                                // the fragment instead of running directly.
                                onLifecycleReady(action, this)
                            }
                        }
            }
        }
    }

    override fun onDestroyView() {
        // Dismissed before super so that no dialog outlives the fragment's view.
        activeDialog?.dismiss()
        activeDialog = null
        super.onDestroyView()
    }

    override fun createViewModel(binding: FragmentCouponBinding): BaseFragmentViewModel {
        val arguments = Bundle().also {
            // The id travels under the "coupon_id" key to the factory. ViewModelProvider scoped to
            // this fragment returns the same ViewModel across configuration changes.
            it.putInt("coupon_id", navArgs.couponId)
        }
        val factory = viewModelFactories.create(arguments)
        return ViewModelProvider(this, factory).get(CouponFragmentVM::class.java)
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        // The title is the label of the current navigation destination, if there is one.
        title { currentDestination()?.labelString() }
        navigationClick { View.OnClickListener { findNavController().navigateUp() } }
    }

    private fun onPullToRefresh() {
        // The spinner is cleared at once, and the reload is triggered only by setting the state to
        // EMPTY.
        binding?.swipeRefresh?.isRefreshing = false
        viewModel?.state?.value = CouponState.EMPTY
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
