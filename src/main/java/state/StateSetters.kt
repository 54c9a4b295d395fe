package state

import kotlinx.coroutines.flow.MutableStateFlow

fun startLoading(state: MutableStateFlow<DeleteState>) {
    state.value = DeleteState.Loading
}

/** The request is over; progress shown for it can go. */
fun stopLoading(state: MutableStateFlow<DeleteState>) {
    state.value = DeleteState.Success
}

/** Done, with [event] for the screen to act on. */
fun navigate(state: MutableStateFlow<DeleteState>, event: Any?) {
    state.value = DeleteState.Navigate(event)
}

fun showError(state: MutableStateFlow<DeleteState>, error: Throwable?) {
    state.value = DeleteState.Error(error)
}

/** The operation is over: a pending event or error stays for the screen to read. */
fun markCompleted(state: MutableStateFlow<DeleteState>) {
    if (state.value is DeleteState.Loading) state.value = DeleteState.Success
}
