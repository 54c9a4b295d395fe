package zc

import androidx.lifecycle.MutableLiveData
import yh.ViewState

fun <T> MutableLiveData<ViewState<T>>.showLoading() {
    value = ViewState.Loading(true)
}

/** Progress shown can go; an alert or an error the screen is showing stays. */
fun <T> MutableLiveData<ViewState<T>>.hideLoading() {
    if (value !is ViewState.Value && value !is ViewState.Error) value = ViewState.Loading(false)
}

fun <T> MutableLiveData<ViewState<T>>.setSuccess(result: T?) {
    value = ViewState.Success(result)
}

/** The state now held; null before the first one. */
fun <T> MutableLiveData<ViewState<T>>.currentState(): ViewState<T>? = value
