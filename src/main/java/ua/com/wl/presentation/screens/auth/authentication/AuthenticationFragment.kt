/*
 * Shows the phone-entry authentication screen: it masks the phone field by the configured country,
 * opens the keyboard and wires two buttons. The auth button runs the view model's authenticate
 * only when its connection status is true; otherwise it shows a toast and re-enables the button.
 * Skip sets a default city, then restarts into MainActivity with the current intent extras plus a
 * flag. The view model's state flow is observed as LiveData: Loading swaps in a progress dialog,
 * Success and Error close it (Error also shows an alert), and Navigate events choose SignInAction
 * or SignUpAction.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import common.DbUtil
import databinding.FragmentAuthenticationBinding
import di.Injectable
import navigation.findNavController
import extensions.toggleKeyboard
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import state.DeleteState
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.coroutineContext
import ua.com.wl.core.extensions.lifecycle.fragmentLifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.setInteractive
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.properties.Country
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.DialogUtils.showAlertDialog
import ua.com.wl.utils.DialogUtils.showProgressDialog
import ui.showToast

@Injectable
class AuthenticationFragment : BaseMvvmFragment<FragmentAuthenticationBinding, AuthenticationFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var configurator: Configurator
    /**
     * Passed to showToast together with the previous toast so it can be replaced, and cancelled in
     * onDestroyView.
     */
    private var toast: Toast? = null
    /**
     * At most one dialog is tracked at a time: each Loading, Success and Error state dismisses the
     * current one before replacing it or leaving it closed.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutId() = R.layout.fragment_authentication

    override fun onBindingCreated() {
    }

    override fun createViewModel(binding: FragmentAuthenticationBinding): AuthenticationFragmentVM {
        return ViewModelProvider(this, viewModelFactory)[AuthenticationFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Country.valueOf throws IllegalArgumentException if the stored DLP_COUNTRY value is not
        // an enum constant name; "UKRAINE" is used only when the key is unset.
        binding?.phoneEditText?.setMask(Country.valueOf(configurator.getString("DLP_COUNTRY", "UKRAINE")).mask)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        binding?.run {
            phoneEditText.apply {
                // Making the field focusable in touch mode first gives toggleKeyboard a target
                // that can take focus.
                isFocusableInTouchMode = true
                this@AuthenticationFragment.context?.let { toggleKeyboard(it, this) }
            }
            phoneEditText.addTextChangedListener(AuthenticationTextWatcher(this@AuthenticationFragment))
            authButton.clicks(lfOwnerScope = fragmentLifecycleScope) {
                // Only an explicit true allows authentication; false, a null status or a null view
                // model all fall into the no-connection branch.
                if (viewModel?.connectionStatus?.value == true) {
                    fragmentLifecycleScope.launch {
                        viewModel?.authenticate()
                    }.invokeOnCompletion {
                        binding?.authButton?.setInteractive(true)
                    }
                } else {
                    toast = showToast(toast, requireContext(), getString(R.string.NO_CONNECTION_DESCRIPTION))
                    binding?.authButton?.setInteractive(true)
                }
            }
            skipButton.clicks(lfOwnerScope = fragmentLifecycleScope) {
                // Continue without registration: open the main screen with the current extras
                viewModel?.setDefaultCity {
                    fragmentLifecycleScope.launch {
                        context?.let { toggleKeyboard(it, binding?.phoneEditText as View) }
                        // Closes this activity and the ones below it in the same task before
                        // MainActivity is launched.
                        activity?.finishAffinity()
                        val mainIntent = context?.let { Intent().setClass(it, MainActivity::class.java) }
                        val bundle = Bundle()
                        // Copies the launching intent's extras, or nothing if it had none, so
                        // MainActivity receives them along with LOGIN_WITHOUT_REGISTRATION set to
                        // true.
                        bundle.putAll(activity?.intent?.extras ?: Bundle())
                        bundle.putBoolean("LOGIN_WITHOUT_REGISTRATION", true)
                        mainIntent?.putExtras(bundle)
                        mainIntent?.let { startActivity(it) }
                    }
                }
            }
        }
        // The observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel?.let { vm ->
            vm.state
                .asLiveData(vm.coroutineContext)
                .observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is DeleteState.Loading -> {
                            dialog?.dismiss()
                            // Dismissing first keeps repeated Loading states from stacking
                            // progress dialogs.
                            dialog = showProgressDialog(requireContext())
                        }
                        is DeleteState.Success -> dialog?.dismiss()
                        is DeleteState.Error -> {
                            dialog?.dismiss()
                            // The title comes from DbUtil.errorMessage applied to the throwable's
                            // message, which may be null, and the body comes from the state's own
                            // describe.
                            showAlertDialog(requireContext(),
                                title = DbUtil.errorMessage(requireContext(), state.throwable?.message),
                                message = state.describe(requireContext()),
                                negativeBtnText = context?.resources?.getString(R.string.CLOSE),
                                alertDialogClickListener = { it.dismiss() })
                        }
                        is DeleteState.Navigate -> when (val event = state.event) {
                            is AuthenticationEvent.WayChosen -> findNavController(R.id.authenticationFragment)?.navigate(
                                SignInAction(event.authWay.name, event.phoneNumber)
                            )
                            is AuthenticationEvent.WayRequested -> findNavController(R.id.authenticationFragment)?.navigate(
                                SignUpAction(event.authWay.name, event.phoneNumber)
                            )
                        }
                    }
                }
        }
    }


    override fun onDestroyView() {
        // Releases the toast and dialog before the view goes, so neither outlives it; the dialog
        // reference is also cleared.
        toast?.cancel()
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    companion object
}
