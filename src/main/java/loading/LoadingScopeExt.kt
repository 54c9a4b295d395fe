package loading

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.MutableStateFlow
import state.LoadingState
import ui.UiEvent

/** A load has begun. */
suspend fun LiveDataScope<LoadingState>.setLoadingStarted() = emit(LoadingState.Loading(true))

/** The load is over ([isFinished]); [isEmpty] when it brought nothing to show. */
suspend fun LiveDataScope<LoadingState>.setLoading(isEmpty: Boolean, isFinished: Boolean) =
    emit(if (isFinished) LoadingState.Loaded(isEmpty) else LoadingState.Loading(true))

suspend fun LiveDataScope<LoadingState>.setError(error: Throwable?) = emit(LoadingState.Error(error))

/** Puts the [trigger] back to idle, so that the next request starts a new load. */
fun resetState(trigger: MutableStateFlow<UiEvent>) {
    trigger.value = UiEvent.Idle
}
