package zc

import androidx.lifecycle.MutableLiveData
import yh.ViewState

fun <T> MutableLiveData<ViewState<T>>.showLoading() {
    value = ViewState.Loading(true)
}

fun <T> MutableLiveData<ViewState<T>>.hideLoading() {
    value = ViewState.Loading(false)
}

fun <T> MutableLiveData<ViewState<T>>.setSuccess(result: T?) {
    value = ViewState.Success(result)
}

/** The state now held; null before the first one. */
fun <T> MutableLiveData<ViewState<T>>.currentState(): ViewState<T>? = value
