/*
 * Renders each DeleteState for the ordering screen. Success and Loading only swap the fragment's
 * single tracked dialog, with Loading putting a progress dialog in it. Navigate either reports a
 * skipped input, shows an alert, or launches the WayForPay web view. Error shows an API error
 * alert. Any other state, or any other Navigate event, is ignored.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.channels.trySendBlocking
import io.uployal.juicebar.R
import state.DeleteState
import ua.com.wl.presentation.screens.web_view.WayForPayWebView
import ua.com.wl.utils.DialogUtils

class ObserveViewModelState(
    private val fragment: OrderingFragment
) : (DeleteState) -> Unit {
    override fun invoke(state: DeleteState) {
        if (state is DeleteState.Success) {
            fragment.dismissDialog()
        } else if (state is DeleteState.Loading) {
            // Dismiss comes first, so the old dialog is closed before fragment.dialog is pointed
            // at the new progress dialog.
            fragment.dismissDialog()
            fragment.dialog = DialogUtils.showProgressDialog(fragment.requireContext())
        } else {
            // These are left unassigned here; only the Alert and Error branches set them, and each
            // sets all of them before the show call, as Kotlin's definite-assignment check
            // requires.
            val dialogContext: Context
            val title: String
            val message: String?
            val positiveText: String
            val negativeText: String?
            val clickListener: ((AlertDialog) -> Unit)?

            if (state is DeleteState.Navigate) {
                val event = (state as DeleteState.Navigate).event
                // A null event sends PreOrderInput.Skipped when both the view model and its
                // channel exist, and calls preOrderCreated either way.
                if (event == null) {
                    fragment.viewModel?.eventChannel?.let { channel ->
                        val skip = PreOrderInput.Skipped
                        // trySendBlocking blocks this observer call while the channel is full, and
                        // its result is not checked.
                        channel.trySendBlocking(skip)
                    }
                    fragment.preOrderCreated()
                } else if (event is OrderingEvent.Alert) {
                    fragment.dismissDialog()
                    dialogContext = fragment.requireContext()
                    title = (event as OrderingEvent.Alert).title
                    message = (event as OrderingEvent.Alert).message
                    positiveText = fragment.getString(R.string.CLOSE)
                    negativeText = null
                    // The dialog has only a close button, and its handler just dismisses the
                    // dialog.
                    clickListener = ObserveDismissAlert
                    fragment.dialog = DialogUtils.showAlertDialog(
                        dialogContext, title = title, message = message, positiveBtnText = positiveText,
                        negativeBtnText = negativeText, alertDialogBtnPositiveClickListener = clickListener
                    )
                } else if (event is OrderingEvent.OnlinePayment) {
                    // Unlike the alert and error branches, this branch does not call dismissDialog
                    // first.
                    WayForPayWebView.Launcher.launch(
                        fragment.resultLauncher,
                        fragment,
                        (event as OrderingEvent.OnlinePayment).orderId,
                        (event as OrderingEvent.OnlinePayment).payload
                    )
                }
            } else if (state is DeleteState.Error) {
                fragment.dismissDialog()
                dialogContext = fragment.requireContext()
                title = fragment.getString(R.string.API_ERROR)
                // The title is the fixed API_ERROR string, and the message text comes from the
                // error itself.
                message = (state as DeleteState.Error).describe(fragment.requireContext())
                positiveText = fragment.getString(R.string.CLOSE)
                negativeText = null
                clickListener = ObserveDismissAlertSecond
                fragment.dialog = DialogUtils.showAlertDialog(
                    dialogContext, title = title, message = message, positiveBtnText = positiveText,
                    negativeBtnText = negativeText, alertDialogBtnPositiveClickListener = clickListener
                )
            }
        }
    }
}
