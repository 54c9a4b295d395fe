/*
 * Runs the step where the user types a password and confirms account deletion. Every text change
 * is copied into the view model's codeInput, and tapping continue posts a DeleteProfile UI event.
 * The view model's deleteState flow then drives the screen: Loading shows a progress dialog, Error
 * dismisses it, shows a toast and re-enables the button, and any other state just dismisses the
 * dialog. The window switches to resize mode when the view is created and back to pan when it is
 * destroyed. A close menu item navigates up.
 */
package ua.com.wl.presentation.screens.profile.delete_profile

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import ui.showToast
import databinding.FragmentDeleteAccountSecondStepBinding
import di.Injectable
import extensions.currentBackStackEntry
import extensions.destinationLabel
import extensions.showKeyboard
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarProvider
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import androidx.lifecycle.lifecycleScope
import ua.com.wl.core.extensions.lifecycle.viewModelCoroutineContext
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.setInteractive
import ua.com.wl.core.extensions.widgets.textChanges
import ua.com.wl.utils.DialogUtils
import ui.UiEvent
import state.DeleteState

@Injectable
class DeleteAccountSecondStepFragment :
    BaseMvvmFragment<FragmentDeleteAccountSecondStepBinding, DeleteAccountSecondStepFragmentVM>(),
    ToolbarHost, ToolbarProvider {

    /**
     * Injected before createViewModel uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Handed back into showToast on each error, which receives the previous instance and returns
     * the one to keep.
     */
    var toast: Toast? = null
    /**
     * Only one dialog is referenced at a time, so each state dismisses the current one before
     * anything else happens.
     */
    var loadingDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSoftInputAdjust(false)
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            binding?.passwordField?.textChanges()?.collect {
                // The view model always holds the latest field text, which it reads when
                // DeleteProfile is handled.
                viewModel?.codeInput?.value = it
            }
        }

        // The Error branch below calls setInteractive(true) on this button, so after a failure the
        // user can submit again.
        binding?.continueButton?.clicks(throttle = 0, once = true, lfOwnerScope = lifecycleScope) {
            viewModel?.uiEvents?.value = UiEvent.DeleteProfile
        }
        // The flow is turned into LiveData on the view model's coroutine context and observed with
        // viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel?.let { it.deleteState.asLiveData(it.viewModelCoroutineContext) }?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeleteState.Error -> {
                    loadingDialog?.dismiss()
                    toast = showToast(toast, requireContext(), state.describe(requireContext()))
                    binding?.continueButton?.setInteractive(true)
                }
                is DeleteState.Loading -> {
                    loadingDialog?.dismiss()
                    // Dismissing first means repeated Loading states replace the dialog instead of
                    // stacking new ones.
                    loadingDialog = DialogUtils.showProgressDialog(requireContext())
                }
                else -> {
                    // Covers every state other than Error and Loading.
                    loadingDialog?.dismiss()
                }
            }
        }
        context?.let { showKeyboard(it, binding?.passwordField as View) }
    }

    override fun onDestroyView() {
        // Restores pan mode so screens shown after this one are not left in resize mode.
        setSoftInputAdjust(true)
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_delete_account_second_step

    /**
     * Intentionally empty, because all view wiring happens in onViewCreated.
     */
    override fun setupViews() {}

    override fun createViewModel(binding: FragmentDeleteAccountSecondStepBinding): BaseFragmentViewModel {
        return ViewModelProvider(this, viewModelFactory)[DeleteAccountSecondStepFragmentVM::class.java]
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        title {
            currentBackStackEntry?.destinationLabel
        }
        menuRes {
            R.menu.menu_close
        }
        menuItemClickListener = { item ->
            when (item.itemId) {
                R.id.menu_item_close -> {
                    findNavController().navigateUp()
                    // Returning true marks the item as handled; other items return false.
                    true
                }
                else -> false
            }
        }
    }

    // Resizes the window while this screen is shown, pans it otherwise.
    fun setSoftInputAdjust(adjustPan: Boolean) {
        // Without an attached activity there is no window, so the mode is left unchanged.
        val window: Window = activity?.window ?: return
        window.setSoftInputMode(
            if (adjustPan) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

}
