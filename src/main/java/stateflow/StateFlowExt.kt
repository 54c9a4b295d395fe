package stateflow

import kotlinx.coroutines.flow.MutableStateFlow
import state.DeleteState

fun MutableStateFlow<DeleteState>.setLoading() {
    value = DeleteState.Loading
}

/** Done, with an optional [event] for the screen. */
fun MutableStateFlow<DeleteState>.setSuccess(event: Any? = null) {
    value = DeleteState.Navigate(event)
}

fun MutableStateFlow<DeleteState>.setFailure(error: Throwable?) {
    value = DeleteState.Failure(error)
}

fun MutableStateFlow<DeleteState>.setError(error: Throwable?) {
    value = DeleteState.Error(error)
}

fun MutableStateFlow<DeleteState>.setIdle() {
    value = DeleteState.Idle
}

fun MutableStateFlow<DeleteState>.showLoading() = setLoading()

/** The operation is over; progress shown for it can go. A pending event or error stays for the screen to read. */
fun MutableStateFlow<DeleteState>.hideLoading() {
    if (value is DeleteState.Loading) value = DeleteState.Success
}

fun MutableStateFlow<DeleteState>.finishLoading() = hideLoading()

fun MutableStateFlow<DeleteState>.setCompleted() = hideLoading()

fun MutableStateFlow<DeleteState>.showError(throwable: Throwable?) = setError(throwable)

/** Done, with [event] for the screen. */
fun MutableStateFlow<DeleteState>.postEvent(event: Any?) = setSuccess(event)

fun MutableStateFlow<DeleteState>.resetState() = setIdle()
