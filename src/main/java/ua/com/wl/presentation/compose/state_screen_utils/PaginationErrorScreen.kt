/*
 * Shows a centered error view for a paging state, with an image and a title both looked up from
 * the error's throwable through the current context. Any other state, or null, draws nothing.
 */
package ua.com.wl.presentation.compose.state_screen_utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import errors.getImageRes
import errors.getTitle
import ua.com.wl.presentation.compose.errorTextStyle
import state.LoadingState

@Composable
fun PaginationErrorScreen(
    uiState: LoadingState?,
) {
    // Only the Error case draws anything. Any other subtype, or null, goes to else and leaves the
    // slot empty.
    when (uiState) {
        is LoadingState.Error -> {
            val context = LocalContext.current
            // The box fills the available space and centers the column. The horizontal scroll lets
            // content wider than the box be scrolled sideways instead of being cut off.
            Box(
                modifier = Modifier.fillMaxSize().horizontalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The image and the title are resolved from the same throwable, so the picture
                    // and the text describe the same error.
                    Image(
                        painter = painterResource(getImageRes(context, uiState.throwable)),
                        contentDescription = "Empty Image",
                    )
                    Text(
                        text = getTitle(context, uiState.throwable),
                        modifier = Modifier.padding(top = 12.dp),
                        textAlign = TextAlign.Center,
                        style = errorTextStyle(),
                    )
                }
            }
        }
        else -> Unit
    }
}
