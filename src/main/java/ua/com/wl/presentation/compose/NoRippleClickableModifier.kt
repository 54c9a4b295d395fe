package ua.com.wl.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A modifier that makes the item clickable without a ripple effect
 * @param onClick action that will be performed when the item is clicked
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // A null indication removes the ripple. The remembered interaction source keeps one instance
    // across recompositions.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) { onClick() }
}
