/*
 * Draws a Material 3 card that calls onClick when tapped. The card has 10 dp rounded corners, 4 dp
 * elevation and the primary card background colour from resources, and the caller's content sits
 * centred in a box that fills it.
 */
package ua.com.wl.presentation.compose.compose_view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.juicebar.R

/** A clickable card holding [content] centred: the Compose form of the overlap layout's card. */
@Composable
fun OverlapLayout(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The caller's modifier goes to the card only, so it sizes and places the card, and the inner
    // box fills whatever size results.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.color_background_card_primary)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
    }
}
