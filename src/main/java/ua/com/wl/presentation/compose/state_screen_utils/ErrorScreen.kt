/*
 * Renders an error screen for a DeleteState: it unwraps a Wrapped state, draws nothing unless the
 * result is an Error, and otherwise shows an image and a message chosen for that error, plus a
 * refresh button. The image resource and the message text both come from helper functions that
 * receive the current Android context and the error. The button only forwards taps to the caller's
 * action, which decides what a retry does.
 */
package ua.com.wl.presentation.compose.state_screen_utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import errors.errorImageRes
import errors.errorMessage
import io.uployal.juicebar.R
import state.DeleteState
import ua.com.wl.presentation.compose.largeGreyTextStyle
import ua.com.wl.presentation.compose.mediumTextStyle

@Composable
fun ErrorScreen(
    uiState: DeleteState?,
    action: () -> Unit
) {
    val context = LocalContext.current
    // A wrapped state is shown through the state it holds
    val state = if (uiState is DeleteState.Wrapped) uiState.state else uiState
    // A null state, or any state other than Error after unwrapping, ends the composable here with
    // no UI emitted, so callers can place it without checking the state first.
    if (state !is DeleteState.Error) {
        return
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart
    ) {
        Column {
            Image(
                painter = painterResource(errorImageRes(context, state.error)),
                contentDescription = "Empty Image"
            )
            Text(
                text = errorMessage(context, state.error),
                modifier = Modifier.padding(top = 12.dp),
                textAlign = TextAlign.Center,
                style = largeGreyTextStyle()
            )
            // The button holds a row with the branded refresh icon and the localized refresh
            // label, and a tap runs action with no arguments.
            IconButton(onClick = { action() }) {
                Row {
                    Icon(
                        painter = painterResource(R.drawable.ic_refresh),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(R.color.color_branded)
                    )
                    Text(
                        text = stringResource(R.string.REFRESH),
                        modifier = Modifier.padding(start = 5.dp),
                        style = mediumTextStyle()
                    )
                }
            }
        }
    }
}
