/*
 * Posts an alert event with the given title and message to the view model's events between
 * StateFlowUtils acquire and release; the finally block runs release even if posting throws.
 */
package ua.com.wl.presentation.screens.cart.ordering

import utils.StateFlowUtils

class VerifiedParamsAlertHandler(
    private val viewModel: OrderingFragmentVM
) : (String, String) -> Unit {
    override fun invoke(title: String, message: String) {
        StateFlowUtils.acquire(viewModel.events)
        try {
            StateFlowUtils.post(viewModel.events, OrderingEvent.Alert(title, message))
        } finally {
            StateFlowUtils.release(viewModel.events)
        }
    }
}
