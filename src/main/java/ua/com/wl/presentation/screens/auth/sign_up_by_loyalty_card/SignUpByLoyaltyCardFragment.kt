/*
 * Lets the user scan a loyalty card's barcode or register with a new card, and follows the view
 * model's view state. Scan results are written into the view model's barcode, error and content
 * states, and the view model does the registration. An Updated navigation starts a consumer sync
 * worker. Its work info then drives a progress dialog, a retry alert, or the switch to the main
 * screen on success. One dialog and one toast are held at a time and released with the view.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.work.WorkInfo
import app.databinding.SignUpByLoyaltyCardFragmentBinding
import com.journeyapps.barcodescanner.ScanOptions
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.navController
import state.DeleteState
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.presentation.screens.auth.sign_up.SignUpEvent
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.DialogUtils
import ua.com.wl.utils.QrScanContract
import ui.showToast
import workinfo.WorkInfoUtils

/**
 * Sign-up of a person who was told they may hold a loyalty card: they scan it (its barcode joins
 * the registration) or have a new card made. Registered, the consumer data is synced and the main
 * screen opens.
 */
@Injectable
class SignUpByLoyaltyCardFragment :
    BaseMvvmFragment<SignUpByLoyaltyCardFragmentBinding, SignUpByLoyaltyCardFragmentVM>() {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    private var loadingDialog: AlertDialog? = null
    private var currentToast: Toast? = null

    /** A read barcode is shown on the card; nothing read shows the "scan again" panel. */
    private val scanLauncher = registerForActivityResult(QrScanContract()) { result ->
        val vm = viewModel ?: return@registerForActivityResult
        // A cancelled scan gives a null result or null contents; that, like a blank read, counts
        // as Rejected. For example, backing out of the scanner shows the scan-again state.
        val barcode = result?.contents
        if (barcode.isNullOrBlank()) {
            vm.errorState.value = LoyaltyCardEvent.Rejected.INSTANCE
        } else {
            vm.loyaltyBarcode.value = barcode
            vm.errorState.value = LoyaltyCardEvent.Confirmed.INSTANCE
        }
        // This is set after either outcome, so the scanning step shows with the Confirmed or
        // Rejected state just written.
        vm.contentState.value = LoyaltyCardStep.Scanning.INSTANCE
    }

    override fun getLayoutId(): Int = R.layout.fragment_sign_up_by_loyalty_card

    override fun createViewModel(binding: SignUpByLoyaltyCardFragmentBinding): BaseFragmentViewModel {
        // The view model reads the "user" argument the sign-up screen passed.
        val factory = viewModelFactories.create(arguments ?: Bundle())
        return ViewModelProvider(this, factory)[SignUpByLoyaltyCardFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        requiredBinding.run {
            closeButton.clicks(lfOwnerScope = viewLifecycleScope) { navController().popBackStack() }
            // The three scan buttons share one launcher, so every scan result goes through the
            // same callback above.
            scanCardButton.clicks(lfOwnerScope = viewLifecycleScope) { scan() }
            scanBarcodeAgainButton.clicks(lfOwnerScope = viewLifecycleScope) { scan() }
            scanAgainButton.clicks(lfOwnerScope = viewLifecycleScope) { scan() }
            createNewCardAndContinueButton.clicks(lfOwnerScope = viewLifecycleScope) { signUpWithNewCard() }
            createNewCard.clicks(lfOwnerScope = viewLifecycleScope) { signUpWithNewCard() }
        }
        vm.viewState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeleteState.Loading -> {
                    // Dismissing first keeps repeated Loading states from stacking progress
                    // dialogs.
                    loadingDialog?.dismiss()
                    loadingDialog = DialogUtils.showProgressDialog(requireContext())
                }
                is DeleteState.Success -> loadingDialog?.dismiss()
                is DeleteState.Error -> {
                    loadingDialog?.dismiss()
                    // The server refused the registration: offer to scan again or make a new card.
                    vm.contentState.value = LoyaltyCardStep.Done.INSTANCE
                    // The returned toast is kept, so the next showToast call receives it and
                    // onDestroyView can cancel it.
                    currentToast = showToast(currentToast, requireContext(), state.describe(requireContext()))
                }
                is DeleteState.Navigate -> if (state.event == SignUpEvent.Updated) observeWorker()
            }
        }
    }

    private fun scan() {
        scanLauncher.launch(ScanOptions())
    }

    private fun signUpWithNewCard() {
        val vm = viewModel ?: return
        // Only an explicit false blocks. A null value, when no status has come in yet, lets the
        // sign-up go ahead.
        if (vm.networkAvailable.value == false) {
            currentToast = showToast(currentToast, requireContext(), getString(R.string.NO_CONNECTION_DESCRIPTION))
            return
        }
        // Launched in the view's lifecycle scope, so the call is cancelled if the view is
        // destroyed first.
        viewLifecycleScope.launch { vm.signUpByLoyaltyCard(false) }
    }

    /** Syncs the new consumer's data, then opens the main screen with the launch intent's extras. */
    private fun observeWorker() {
        // Each call starts a new sync run and observes that run's id, so the Refresh button below
        // starts a fresh run rather than re-reading the failed one.
        val id = ConsumerSyncWorker.start(context, ConsumerSyncWorker.WorkStep.ALL)
        WorkInfoUtils.observeWork(requireContext(), id).observe(viewLifecycleOwner) { workInfo ->
            workInfo ?: return@observe
            // Dismissing on every update means a RUNNING update replaces the spinner, and a
            // finished run clears it before the success or failure branch.
            loadingDialog?.dismiss()
            when {
                workInfo.state == WorkInfo.State.RUNNING ->
                    loadingDialog = DialogUtils.showProgressDialog(requireContext())
                WorkInfoUtils.isSucceeded(workInfo) -> {
                    // The task is cleared and then the main screen is started with the launch
                    // intent's extras and its data string under "data_string", the same hand-over
                    // the sign-in screen does.
                    activity?.finishAffinity()
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    intent.putExtras(bundleOf().apply {
                        putAll(activity?.intent?.extras ?: bundleOf())
                        putString("data_string", activity?.intent?.dataString)
                    })
                    startActivity(intent)
                }
                // If a failed run carries no error message, the let is skipped and nothing is
                // shown, because the spinner was already dismissed.
                WorkInfoUtils.isFailed(workInfo) -> WorkInfoUtils.errorMessage(workInfo)?.let {
                    // The alert is stored in loadingDialog, so the next work update or
                    // onDestroyView dismisses it too.
                    loadingDialog = DialogUtils.showAlertDialog(
                        requireContext(),
                        message = it,
                        positiveBtnText = getString(R.string.REFRESH),
                        negativeBtnText = getString(R.string.CLOSE),
                        alertDialogBtnPositiveClickListener = { observeWorker() },
                        alertDialogClickListener = { dialog -> dialog.dismiss() }
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // The dialog and toast are released here so neither outlives the view they were shown for.
        loadingDialog?.dismiss()
        currentToast?.cancel()
        super.onDestroyView()
    }
}
