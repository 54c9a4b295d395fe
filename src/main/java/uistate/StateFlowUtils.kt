package uistate

import kotlinx.coroutines.flow.MutableStateFlow
import state.DeleteState

/** Setters of a screen's [DeleteState] flow. */
object StateFlowUtils {

    fun startLoading(state: MutableStateFlow<DeleteState>) {
        state.value = DeleteState.Loading
    }

    /** The request is over; a pending event or error stays for the screen to read. */
    fun stopLoading(state: MutableStateFlow<DeleteState>) {
        if (state.value is DeleteState.Loading) state.value = DeleteState.Success
    }

    fun hideLoading(state: MutableStateFlow<DeleteState>) = stopLoading(state)

    /** Done, with [event] for the screen to act on. */
    fun sendEvent(state: MutableStateFlow<DeleteState>, event: Any?) {
        state.value = DeleteState.Navigate(event)
    }

    fun showError(state: MutableStateFlow<DeleteState>, error: Throwable?) {
        state.value = DeleteState.Error(error)
    }
}
