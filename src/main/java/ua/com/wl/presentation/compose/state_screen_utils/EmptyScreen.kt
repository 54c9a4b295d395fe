/*
 * Shows a placeholder for an empty result: a fixed stub image above a grey localized not-found
 * message, stacked in a column aligned to the vertical centre and start edge of the available
 * space. It takes no parameters.
 */
package ua.com.wl.presentation.compose.state_screen_utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.juicebar.R
import ua.com.wl.presentation.compose.largeGreyTextStyle

@Composable
fun EmptyScreen() {
    // The box fills its parent and scrolls vertically, with the scroll position kept by
    // rememberScrollState across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.CenterStart
    ) {
        Column {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_stub_empty_offers),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.NOT_FOUND),
                modifier = Modifier.padding(top = 12.dp),
                textAlign = TextAlign.Center,
                style = largeGreyTextStyle()
            )
        }
    }
}
