/*
 * Shows a dialog where the user rates an order and adds a comment, turning each input into an
 * OrderRateState event on the view model. The view model comes from an injected factory that
 * receives the navigation argument rateId in a bundle. Rating and comment changes set Rating and
 * Comment states. A submit tap sets Submitted only when the view model reports a connection;
 * otherwise it shows a toast. The rateResult LiveData either closes the dialog on success or shows
 * the error as a toast.
 */
package ua.com.wl.presentation.screens.order.rate

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import di.Injectable
import base.BaseBindingFragment
import app.databinding.OrderRateBinding
import errors.errorMessage
import factories.ViewModelFactories
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.showToast
import ua.com.wl.core.extensions.lifecycle.lifecycleScopeOf
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.textChanges

@Injectable
class OrderRateFragment : BaseBindingFragment<OrderRateBinding, OrderRateFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactories

    private val navArgs: OrderRateFragmentArgs by navArgs()

    private var toast: Toast? = null

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(binding: ViewDataBinding): OrderRateFragmentVM {
        binding as OrderRateBinding
        val bundle = Bundle()
        bundle.putInt("rate_id", navArgs.rateId)
        val factory = viewModelFactory.create(bundle)
        return ViewModelProvider(this, factory).get(OrderRateFragmentVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_rate
    }

    override fun onAfterBind() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each rating change replaces the view model's state with a Rating carrying the new value.
        binding?.ratingView?.setOnRatingChangeListener { value -> vm?.state?.value = OrderRateState.Rating(value) }

        lifecycleScopeOf(this).launch {
            // Every emitted comment text becomes a Comment state, so the view model always sees
            // the latest text.
            binding?.commentEditText?.textChanges()?.collect { comment -> vm?.state?.value = OrderRateState.Comment(comment) }
        }

        // The throttle is 1000L * 2 = 2000 ms between accepted submit taps.
        binding?.submitButton?.clicks(throttle = 1000L * 2, lfOwnerScope = lifecycleScopeOf(this)) {
            // Only an explicit true counts as connected; a null view model or null connection
            // value takes the toast branch.
            if (vm?.isConnected?.value == true) {
                vm?.state?.value = OrderRateState.Submitted
            } else {
                toast = showToast(toast, requireContext(), getString(R.string.NO_CONNECTION_DESCRIPTION))
            }
        }

        // Observing with viewLifecycleOwner limits updates to the view's lifetime; Loading falls
        // to the else branch and changes nothing.
        vm?.rateResult?.observe(this.viewLifecycleOwner) { state ->
            when (val value = state) {
                is OrderRateResult.OrderRated -> {
                    if (value.isSuccess) {
                        // dismiss() commits a fragment transaction and throws once state is saved,
                        // so the catch falls back to dismissAllowingStateLoss().
                        try {
                            this.dismiss()
                        } catch (ignore: Exception) {
                            this.dismissAllowingStateLoss()
                        }
                    } else {
                        toast = showToast(toast, requireContext(), errorMessage(requireContext(), value.throwable))
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onResume() {
        // Pan mode is set on every resume and replaces the resize mode chosen in onCreateDialog.
        setSoftInputAdjust(true)
        super.onResume()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // While the dialog is being created, the host window resizes for the keyboard instead of
        // panning.
        setSoftInputAdjust(false)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnShowListener(OrderRateShowListener())
        return dialog
    }

    // Switches the host activity's soft input mode between pan and resize
    private fun setSoftInputAdjust(pan: Boolean) {
        val activity = activity ?: return
        val window = activity.window ?: return
        if (pan) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    companion object {
        const val DEFAULT_RATING = 0
    }
}
