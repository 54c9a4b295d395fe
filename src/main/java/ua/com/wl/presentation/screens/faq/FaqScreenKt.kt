/*
 * Shows FAQ entries as a scrolling vertical list of bordered cards, one card per FaqItem.
 * FaqScreen only lays out the list. Each ItemFaq card keeps its own expanded flag, so cards never
 * share state. A tap anywhere inside a card's border flips that flag. The flag then switches the
 * chevron icon and shows or hides the description under the title.
 */
package ua.com.wl.presentation.screens.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.uployal.juicebar.R

import ua.com.wl.presentation.compose.mediumTextStyle
import ua.com.wl.presentation.compose.regularTextStyle

/**
 * Lays the entries out lazily, so only visible cards are composed, and an empty list draws
 * nothing.
 */
@Composable
fun FaqScreen(
    elements: List<FaqItem>,
) {
    LazyColumn(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.unit_dp_12)),
    ) {
        // Items are addressed by index with no key, so each card's saved expanded flag belongs to
        // its position: if the list is reordered, an open position stays open with a different
        // entry.
        items(elements.size) { index ->
            ItemFaq(
                item = elements[index]
            )
        }
    }
}

/**
 * Draws one collapsible card with the title always shown and the description only when expanded.
 */
@Composable
fun ItemFaq(
    item: FaqItem,
) {
    // rememberSaveable keeps the flag across configuration changes and while the card scrolls out
    // of the lazy list. Each card starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Modifier order matters here: the outer padding comes first, so the border and the click area
    // both sit inside it, and taps in the gaps between cards do nothing.
    Card(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.unit_dp_4),
                bottom = dimensionResource(R.dimen.unit_dp_4),
                start = dimensionResource(R.dimen.unit_dp_16),
                end = dimensionResource(R.dimen.unit_dp_16),
            )
            .border(
                BorderStroke(
                    1.dp,
                    colorResource(R.color.color_thirty)
                ),
                RoundedCornerShape(dimensionResource(R.dimen.surface_corner_radius))
            )
            // Click without a ripple indication
            .composed {
                // The interaction source is remembered so the same instance is kept across
                // recompositions. With indication set to null, a press shows no visual feedback.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Each tap inverts the flag, so one tap opens a collapsed card and a second
                    // tap closes it.
                    expanded = !expanded
                }
            },
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        // The background is set before the inner padding, so the card colour fills the padded area
        // too.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.color_background_card_primary))
                .padding(
                    start = dimensionResource(R.dimen.unit_dp_16),
                    top = dimensionResource(R.dimen.unit_dp_12),
                    end = dimensionResource(R.dimen.unit_dp_16),
                    bottom = dimensionResource(R.dimen.unit_dp_12),
                )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_size_regular)),
                    painter = painterResource(R.drawable.ic_faq_item),
                    contentDescription = "faq icon",
                )
                // weight(1f) gives the title all the width left between the fixed-size icon and
                // chevron. Long titles wrap instead of pushing the chevron off the row.
                Text(
                    modifier = Modifier.weight(1f).padding(
                        start = dimensionResource(R.dimen.unit_dp_8),
                        end = dimensionResource(R.dimen.unit_dp_8),
                    ),
                    text = item.title,
                    textAlign = TextAlign.Start,
                    style = mediumTextStyle(),
                )
                // The chevron points up while the card is expanded and down while it is collapsed.
                Icon(
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_size_small)),
                    painter = painterResource(
                        if (expanded) R.drawable.ic_chevron_up
                        else R.drawable.ic_chevron_down
                    ),
                    contentDescription = "arrow icon",
                    tint = colorResource(R.color.color_text_primary)
                )
            }
            // The description animates in and out when the flag changes. Once the exit animation
            // ends, it is removed from the layout and takes no space.
            AnimatedVisibility(expanded) {
                Text(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.unit_dp_12)),
                    text = item.description,
                    style = regularTextStyle()
                )
            }
        }
    }
}
