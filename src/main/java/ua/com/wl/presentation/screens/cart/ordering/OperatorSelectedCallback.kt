/*
 * Turns a dialog choice into an OperatorCallback event. The selected index picks an entry from
 * operatorCallbacks, and that entry's callback is sent on the view model's event channel.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.channels.trySendBlocking
import orderoptions.OperatorCallOption

/**
 * Callback when operator is selected from the dialog.
 */
class OperatorSelectedCallback(
    private val fragment: OrderingFragment,
    private val operatorCallbacks: List<OperatorCallOption>,
) : (AlertDialog, Int) -> Unit {

    override operator fun invoke(dialog: AlertDialog, selected: Int) {
        // With no view model or channel, nothing is sent, but the dialog still closes.
        fragment.viewModel?.eventChannel?.let { channel ->
            channel.trySendBlocking(
                PreOrderInput.OperatorCallback(
                    callback = operatorCallbacks[selected].callback
                ),
            )
        }
        dialog.dismiss()
    }
}
