/*
 * Shows a feedback form, forwards what the user types to the view model and sends it when the user
 * asks. The name, email and message fields each stream their text into the view model's uiEvents
 * as events. A send starts either from the send button or from the editor action on the message
 * field. The fragment observes the view model's sendState once and turns each state into a
 * progress dialog, a dismissal, navigation with a confirmation dialog, or an error alert. The
 * alertDialog field is shared by all of these branches, and onDestroyView clears it together with
 * the toast.
 */
package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import databinding.FragmentFeedbackBinding
import di.Injectable
import ui.showToast
import navigation.navController
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import extensions.currentBackStackEntry
import extensions.destinationLabel
import state.DeleteState
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.buildToolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import androidx.lifecycle.lifecycleScope
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.core.extensions.widgets.EditorActionListener
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.setInteractive
import ua.com.wl.core.extensions.widgets.textChanges
import ua.com.wl.utils.DialogUtils

@Injectable
class FeedbackFragment : BaseMvvmFragment<FragmentFeedbackBinding, FeedbackFragmentVM>(), ToolbarHost {

    /**
     * createViewModel uses this factory to build FeedbackFragmentVM.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed back into showToast so that a repeated no-connection message reuses this slot, and
     * cancelled in onDestroyView.
     */
    private var toast: Toast? = null
    /**
     * Holds the progress or error dialog currently shown, and each state branch dismisses it
     * before replacing it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Set after the first subscription to sendState and never reset, so the subscription is made
     * once per fragment instance, even when the view is recreated.
     */
    private var isRestored = false

    override fun getToolbarContent(): ToolbarContent
        = buildToolbarContent {
            navigationIcon { R.drawable.ic_nav_back }

            title {
                // The title follows the label of the current back stack destination.
                currentBackStackEntry
                    ?.destinationLabel
            }

            backClickListener { View.OnClickListener { navController().navigateUp() } }
        }

    override fun getLayoutId(): Int = R.layout.fragment_feedback

    override fun onBindingCreated() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in lifecycleScope, turns every change to a String and posts it by
        // assigning uiEvents.value, so the view model keeps the latest text of every field.
        lifecycleScope.launch {
            binding?.name
                ?.textChanges()
                ?.collect { name ->
                    viewModel?.uiEvents?.value = FeedbackEvent.NameEvent(name.toString())
                }
        }

        lifecycleScope.launch {
            binding?.email
                ?.textChanges()
                ?.collect { email ->
                    viewModel?.uiEvents?.value = FeedbackEvent.EmailEvent(email.toString())
                }
        }

        lifecycleScope.launch {
            binding?.message
                ?.textChanges()
                ?.collect { message ->
                    viewModel?.uiEvents?.value = FeedbackEvent.MessageEvent(message.toString())
                }
        }

        // The editor action sends only while the send button is enabled, and it makes the button
        // non-interactive before the request starts. trySend makes it interactive again
        // afterwards.
        val action = {
            if (binding?.sendButton?.isEnabled == true) {
                trySend {
                    binding?.sendButton?.setInteractive(false)
                }
            }
        }

        binding?.message?.let { message ->
            message.setOnEditorActionListener(
                EditorActionListener(message, action),
            )
        }

        // A button click sends without first making the button non-interactive.
        binding?.sendButton?.clicks(lfOwnerScope = lifecycleScope) {
            trySend(null)
        }

        if (!isRestored) {
            // The state is observed with the fragment itself as lifecycle owner, so the observer
            // outlives a view recreation. The isRestored guard keeps a second observer from being
            // added.
            viewModel?.let { vm ->
                vm.sendState
                    .asLiveData(vm.viewModelContext)
                    .observe(this) { state ->
                        when (state) {
                            is DeleteState.Loading -> {
                                alertDialog?.dismiss()
                                alertDialog = DialogUtils.showProgressDialog(requireContext())
                            }

                            is DeleteState.Success -> {
                                alertDialog?.dismiss()
                            }

                            is DeleteState.Navigate -> {
                                alertDialog?.dismiss()
                                // The fragment navigates up before it shows the sent dialog. That
                                // dialog is not stored in alertDialog, so onDestroyView does not
                                // dismiss it.
                                navController().navigateUp()
                                DialogUtils.showCustomDialog(
                                    context = requireContext(),
                                    layout = R.layout.dialog_view_custom_feedback_sent,
                                    alertDialogBtnPositiveClickListener = { it.dismiss() },
                                    positiveBtnText = getString(R.string.CLOSE),
                                )
                            }

                            is DeleteState.Error -> {
                                alertDialog?.dismiss()
                                // The error alert is stored in alertDialog so that the next state
                                // or onDestroyView can dismiss it.
                                alertDialog = DialogUtils.showAlertDialog(
                                    context = requireContext(),
                                    title = getString(R.string.API_ERROR),
                                    message = state.describe(requireContext()),
                                    alertDialogBtnPositiveClickListener = { it.dismiss() },
                                    positiveBtnText = getString(R.string.CLOSE),
                                )
                            }

                            else -> {}
                        }
                    }
            }
            isRestored = true
        }
    }

    override fun createViewModel(binding: FragmentFeedbackBinding): FeedbackFragmentVM {
        return ViewModelProvider(
            this,
            viewModelFactory,
        )[FeedbackFragmentVM::class.java]
    }

    private fun trySend(
        onSent: (() -> Unit)?,
    ) {
        // A send goes ahead only when networkAvailable is exactly true, and a null or false value
        // shows the no-connection toast instead.
        if (viewModel?.networkAvailable?.value == true) {
            onSent?.invoke()
            lifecycleScope.launch {
                viewModel?.sendFeedback()
            }.invokeOnCompletion {
                binding?.sendButton?.setInteractive(true)
            }
        } else {
            toast = showToast(toast, requireContext(), getString(R.string.NO_CONNECTION_DESCRIPTION))
            binding?.sendButton?.setInteractive(true)
        }
    }

    override fun onDestroyView() {
        // The toast and dialog are released before super.onDestroyView, so neither is left
        // pointing at a destroyed view.
        toast?.cancel()
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
