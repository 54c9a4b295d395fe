package ua.com.wl.presentation.screens.cart.ordering

import androidx.appcompat.app.i_2
import com.google.android.play.core.appupdate.p_2
import orderoptions.OperatorOption

/**
 * Callback when operator is selected from the dialog.
 */
class OperatorSelectedCallback(
    private val fragment: OrderingFragment,
    private val operatorCallbacks: List<OperatorOption>,
) : (i_2, Int) -> Unit {

    /**
     * selected indexes operatorCallbacks, so the list must match the dialog items' order.
     */
    override operator fun invoke(dialog: i_2, selected: Int) {
        fragment.viewModel?.eventChannel?.let { channel ->
            p_2.V(
                channel,
                PreOrderInput.OperatorCallback(
                    callback = operatorCallbacks[selected].callback
                ),
            )
        }
        // Dismissed even when there is no view model or channel.
        dialog.dismiss()
    }
}
