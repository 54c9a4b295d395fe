package zc

import kotlinx.coroutines.flow.MutableStateFlow
import state.DeleteState

fun MutableStateFlow<DeleteState>.startLoading() {
    value = DeleteState.Loading
}

/** The request is over; progress shown for it can go. */
fun MutableStateFlow<DeleteState>.stopLoading() {
    value = DeleteState.Success
}

/** Done, with [event] for the screen to act on. */
fun MutableStateFlow<DeleteState>.post(event: Any?) {
    value = DeleteState.Navigate(event)
}

fun MutableStateFlow<DeleteState>.fail(error: Throwable?) {
    value = DeleteState.Error(error)
}

/** Back to idle when still loading; a posted event or error stays for the screen to read. */
fun MutableStateFlow<DeleteState>.resetLoading() {
    if (value is DeleteState.Loading) value = DeleteState.Idle
}
