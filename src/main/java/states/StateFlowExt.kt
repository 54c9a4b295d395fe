package states

import kotlinx.coroutines.flow.MutableStateFlow
import state.DeleteState

fun MutableStateFlow<DeleteState>.loading() {
    value = DeleteState.Loading
}

/** The operation is over; progress shown for it can go. */
fun MutableStateFlow<DeleteState>.stopLoading() {
    value = DeleteState.Success
}

/** Done, with an [event] for the screen. */
fun MutableStateFlow<DeleteState>.success(event: Any?) {
    value = DeleteState.Navigate(event)
}

fun MutableStateFlow<DeleteState>.failure(error: Throwable?) {
    value = DeleteState.Error(error)
}

fun MutableStateFlow<DeleteState>.finish() {
    value = DeleteState.Idle
}
