/*
 * Shows one table reservation and lets the user refresh it, share its details as text, or reject
 * it after a confirmation dialog. Navigation arguments give the reservation id and the toHome
 * flag. Both are put in a Bundle for the view model factory. toHome also decides whether toolbar
 * and system back navigation pop the controller found by R.id.booking. The view model's
 * deleteState drives the dialogs. progressDialog and currentToast each hold the one dialog or
 * toast on screen, so it can be replaced or closed when the view is destroyed.
 */
package ua.com.wl.presentation.screens.bookings.booking

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentBookingBinding
import di.Injectable
import common.DbUtil
import extensions.shareText
import ui.showToast
import factories.ViewModelFactories
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.currentNavDestination
import navigation.destinationLabel
import navigation.findNavControllerById
import navigation.popBackStackSafely
import state.DeleteState
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.utils.DialogUtils.showAlertDialog
import ua.com.wl.utils.DialogUtils.showProgressDialog

@Injectable
class BookingFragment : BaseMvvmFragment<FragmentBookingBinding, BookingFragmentVM>(), ToolbarHost {

    override fun getLayoutId() = R.layout.fragment_booking

    override fun getToolbarContent(): ToolbarContent =
        toolbarContent {
            navigationIcon { R.drawable.ic_nav_back }
            title { currentNavDestination()?.destinationLabel() }
            // With toHome set, the controller found by R.id.booking is popped, the same as the
            // back-press callback; otherwise this fragment's own controller navigates up.
            onNavigationClick {
                View.OnClickListener {
                    if (navArgs.toHome)
                        findNavControllerById(R.id.booking)?.popBackStackSafely()
                    else findNavController().navigateUp()
                }
            }
        }

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    private val navArgs: BookingFragmentArgs by navArgs()

    private var currentToast: Toast? = null

    private var progressDialog: AlertDialog? = null

    /**
     * The deleteState observer is tied to the fragment's lifecycle, not the view's, so it outlives
     * a recreated view. This flag stops onViewCreated from adding another observer each time the
     * view is rebuilt.
     */
    private var viewModelObserved = false

    override fun onBindingCreated() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel?.updateState()
        }
        binding?.shareButton?.clicks(lfOwnerScope = viewScope) {
            viewScope.launch {
                // Nothing is shared when getBooking returns null. The shop-name and time strings
                // have no line break between them; a newline follows the time, the guest count and
                // the address.
                viewModel?.getBooking()?.let { booking ->
                    var message = StringBuilder()
                    message
                        .append(getString(R.string.SHARE_RESERVATION_SHOP_NAME, booking.shop?.name))
                        .append(getString(R.string.SHARE_RESERVATION_TIME, booking.datetimeFrom))
                        .append('\n')
                        .append(getString(R.string.SHARE_RESERVATION_GUESTS_AMOUNT, booking.guestsCount.toString()))
                        .append('\n')
                        .append(getString(R.string.SHARE_RESERVATION_LOCATION, booking.shop?.address))
                        .append('\n')
                    requireActivity().shareText(message.toString())
                }
            }
        }
        binding?.rejectButton?.clicks(lfOwnerScope = viewScope) {
            // A false or null canReject shows the toast. The returned toast is stored so the next
            // call and onDestroyView can reach it.
            if (viewModel?.canReject?.value == true)
                rejectBooking(true)
            else
                currentToast = showToast(currentToast, requireContext(), getString(R.string.NO_CONNECTION_DESCRIPTION))
        }
        if (!viewModelObserved) {
            viewModelObserved = true
            viewModel?.deleteState?.observe(this) { state ->
                if (state is DeleteState.Result) {
                    when (val status = state.value) {
                        is ProgressState.Failure -> {
                            // On success only the open dialog is closed. Otherwise it is replaced
                            // by an error alert whose text comes from DbUtil.errorMessage.
                            if (status.success) {
                                progressDialog?.dismiss()
                            }
                            else {
                                progressDialog?.dismiss()
                                progressDialog = showAlertDialog(
                                        requireContext(),
                                        title = getString(R.string.API_ERROR),
                                        message = DbUtil.errorMessage(requireContext(), status.error?.message),
                                        positiveBtnText = getString(R.string.CLOSE),
                                        alertDialogBtnPositiveClickListener = { it.dismiss() }
                                )
                            }
                        }

                        is ProgressState.ErrorState -> {
                            // The previous dialog is dismissed first, so a single dialog is on
                            // screen.
                            progressDialog?.dismiss()
                            progressDialog = showProgressDialog(requireContext())
                        }
                    }
                }
            }
        }
    }

    /**
     * Enabled from creation, so while it is registered it takes over back presses and pops the
     * R.id.booking controller.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = findNavControllerById(R.id.booking)
            navController?.popBackStackSafely()
        }
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume and removed on every pause, so this callback is registered at most
        // once at a time.
        if (navArgs.toHome)
            requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onPause() {
        if (navArgs.toHome)
            onBackPressedCallback.remove()
        super.onPause()
    }

    override fun createViewModel(binding: FragmentBookingBinding): BookingFragmentVM {
        val factories = viewModelFactories
        val args = navArgs
        val bundle = Bundle()
        // These two keys are what the factory receives. Because the provider is scoped to the
        // fragment, a recreated view gets the same view model back.
        bundle.putInt("table_reservation_id", args.tableReservationId)
        bundle.putBoolean("to_home", args.toHome)
        return ViewModelProvider(this, factories.create(bundle)).get(BookingFragmentVM::class.java)
    }

    /**
     * The reject button calls this with true to show the confirmation. Its positive button calls
     * back with false, which writes BookingState.Empty.INSTANCE into the view model's state; the
     * other listener only dismisses.
     */
    private fun rejectBooking(isConfirmation: Boolean) {
        if (isConfirmation) {
            progressDialog?.dismiss()
            progressDialog = showAlertDialog(
                    requireContext(),
                    message = getString(R.string.REJECT_RESERVATION),
                    positiveBtnText = getString(R.string.DECLINE),
                    negativeBtnText = getString(R.string.CANCEL),
                    alertDialogClickListener = { it.dismiss() },
                    alertDialogBtnPositiveClickListener = { rejectBooking(false) })
        } else
            viewModel?.state?.value = BookingState.Empty.INSTANCE
    }

    override fun onDestroyView() {
        currentToast?.cancel()
        progressDialog?.dismiss()
        // Clearing the reference means no dialog stays tied to the destroyed view's context. The
        // toast is cancelled for the same reason.
        progressDialog = null
        super.onDestroyView()
    }

    companion object
}
