package zc

import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.presentation.screens.auth.AuthState
import ua.com.wl.presentation.screens.auth.SignState

fun MutableStateFlow<AuthState>.setState(state: AuthState) {
    value = state
}

fun MutableStateFlow<AuthState>.setError(error: Throwable?) {
    value = SignState.Failed(error)
}

/** Back to idle once an error has been shown; any other state stays. */
fun MutableStateFlow<AuthState>.clearError() {
    if (value is SignState.Failed) value = AuthState.Idle.INSTANCE
}
