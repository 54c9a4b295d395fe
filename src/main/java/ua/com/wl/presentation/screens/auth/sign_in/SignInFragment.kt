/*
 * Shows the phone number, passes every edit of the code field to the view model as an event, and
 * wires the sign-in and resend buttons to it. The view model's resend flags enable and label the
 * resend button. Its view state drives a progress dialog or an error alert, and on a Proceed
 * navigation the task is replaced by the main screen. At most one progress dialog is held in
 * dialog, dismissed before a new one and when the view goes.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import common.DbUtil
import databinding.FragmentSignInBinding
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import state.DeleteState
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentLifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.DialogUtils

/**
 * Sign-in with the SMS code: the code is requested when the screen opens (and again on resend,
 * once the countdown allows it); a right code opens the main screen, a wrong one shows the
 * server's error.
 */
@Injectable
class SignInFragment : BaseMvvmFragment<FragmentSignInBinding, SignInFragmentVM>() {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    private val args by navArgs<SignInFragmentArgs>()
    private var dialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_sign_in

    /**
     * The auth way and phone number go to the factory under the keys the view model reads.
     * ViewModelProvider returns the existing instance while this fragment's store lives, so the
     * bundle is used only when the view model is first made.
     */
    override fun createViewModel(binding: FragmentSignInBinding): BaseFragmentViewModel {
        val bundle = Bundle().apply {
            putString("auth_way", args.authWay)
            putString("phone_number", args.phoneNumber)
        }
        return ViewModelProvider(this, viewModelFactories.create(bundle))[SignInFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        requiredBinding.run {
            phoneTextView.text = args.phoneNumber
            // Each edit sends the whole current text, or an empty string when there is none, so
            // the view model always holds the latest code.
            codeEditText.doAfterTextChanged { vm.uiEvents.value = SignInEvent.SmsCode(it?.toString().orEmpty()) }
            signInButton.clicks(lfOwnerScope = fragmentLifecycleScope) { vm.signIn() }
            resendButton.clicks(lfOwnerScope = fragmentLifecycleScope) {
                fragmentLifecycleScope.launch { vm.requestSmsCode(false) }
            }
        }
        vm.resendEnabled.observe(viewLifecycleOwner) { binding?.resendButton?.isEnabled = it == true }
        // The label changes only when the countdown emits, and it reads resendEnabled's current
        // value. For example, with 30 left and resend disabled it shows RESEND_CODE_IN filled with
        // 30, and once resend is enabled it shows plain RESEND_CODE.
        vm.resendCountdown.observe(viewLifecycleOwner) { seconds ->
            binding?.resendButton?.text =
                if (vm.resendEnabled.value == true) getString(R.string.RESEND_CODE) else getString(R.string.RESEND_CODE_IN, seconds)
        }
        vm.viewState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeleteState.Loading -> {
                    // Dismissing first means repeated Loading states swap the spinner rather than
                    // stacking dialogs.
                    dialog?.dismiss()
                    dialog = DialogUtils.showProgressDialog(requireContext())
                }
                is DeleteState.Success -> dialog?.dismiss()
                is DeleteState.Error -> {
                    dialog?.dismiss()
                    // The title is the error message run through DbUtil and the body is the
                    // state's own description. The alert is not stored in dialog, and its one
                    // button closes it.
                    DialogUtils.showAlertDialog(
                        requireContext(),
                        title = DbUtil.errorMessage(requireContext(), state.throwable?.message),
                        message = state.describe(requireContext()),
                        negativeBtnText = getString(R.string.CLOSE),
                        alertDialogClickListener = { it.dismiss() }
                    )
                }
                is DeleteState.Navigate -> if (state.event == SignInNavigation.Proceed) openMainActivity()
                else -> {}
            }
        }
    }

    private fun openMainActivity() {
        val activity = activity ?: return
        val bundle = Bundle()
        // The launch intent's extras and link are handed on, as the splash does.
        bundle.putAll(activity.intent?.extras ?: Bundle())
        bundle.putString("data_string", activity.intent?.dataString)
        // Clearing the task's activities first means Back from the main screen does not come back
        // to sign-in.
        activity.finishAffinity()
        startActivity(Intent(activity, MainActivity::class.java).putExtras(bundle))
    }

    override fun onDestroyView() {
        // A progress dialog still showing is dismissed so it does not outlive the screen.
        dialog?.dismiss()
        super.onDestroyView()
    }
}
