/*
 * Shows a spinner while loading, the content on success, or an error screen that calls actionError
 * on failure. The first true flag wins, and null shows nothing.
 */
package ua.com.wl.presentation.compose.state_screen_utils

import androidx.compose.runtime.Composable
import state.DeleteState

@Composable
fun StateScreen(
    uiState: DeleteState?,
    actionError: () -> Unit,
    content: @Composable () -> Unit,
) {
    when {
        uiState != null && uiState.isLoading -> ProgressBarScreen()
        uiState != null && uiState.isSuccess -> content()
        uiState != null && uiState.hasFailed -> ErrorScreen(uiState) { actionError() }
        else -> Unit
    }
}
