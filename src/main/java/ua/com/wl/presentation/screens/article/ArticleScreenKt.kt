/*
 * Renders an article detail screen in Jetpack Compose from two LiveData streams on
 * ArticleFragmentVM. ArticleScreen observes the overall screen state, wraps everything in a
 * pull-to-refresh box and hands that state to StateScreen, passing ArticleContent as its content.
 * Both a pull-to-refresh and an error retry write UiEvent.ClickEvent into viewModel.uiEvent, so
 * the view model receives the same event for either action. ArticleContent observes the article on
 * its own, formats its date and lays out a scrolling card with image, date, title and an optional
 * HTML body, followed by a bonus button that calls the supplied callback.
 */
package ua.com.wl.presentation.screens.article

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import io.uployal.juicebar.R

import ui.UiEvent

import ua.com.wl.presentation.compose.compose_view.HtmlView
import ua.com.wl.presentation.compose.compose_view.OverlapLayout
import ua.com.wl.presentation.compose.state_screen_utils.StateScreen
import ua.com.wl.presentation.compose.smallGreyTextStyle
import ua.com.wl.presentation.compose.xLargeTextStyle
import ua.com.wl.utils.DateFormatter

import units.dpToSp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArticleScreen(
    viewModel: ArticleFragmentVM,
    actionBonusesCollect: () -> Unit
) {
    // observeAsState without an initial value yields null until the LiveData emits, and that null
    // is passed straight to StateScreen as uiState.
    val stateArticle = viewModel.screenState.observeAsState()

    // rememberSaveable keeps the flag across configuration changes as well as recompositions.
    var refreshing by rememberSaveable { mutableStateOf(false) }
    // The refresh request itself is only the ClickEvent write, the same event the error retry
    // sends below.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            refreshing = true
            viewModel.uiEvent.value = UiEvent.ClickEvent
            refreshing = false
        }
    )

    // The Box stacks the indicator over the content, and the pullRefresh modifier routes drag
    // gestures from its children into pullRefreshState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        StateScreen(
            uiState = stateArticle.value,
            actionError = { viewModel.uiEvent.value = UiEvent.ClickEvent },
            content = {
                ArticleContent(viewModel) { actionBonusesCollect() }
            }
        )

        // The indicator is declared after StateScreen so it is drawn on top of it, centred at the
        // top edge.
        PullRefreshIndicator(
            refreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Every article field is read with a safe call, so before the article arrives the card shows the
 * placeholder image, an empty title and no body.
 */
@Composable
fun ArticleContent(
    viewModel: ArticleFragmentVM,
    actionBonusesCollect: () -> Unit
) {
    val article by viewModel.article.observeAsState()

    // The nullable date and the 12-hour preference from viewModel.preferences go to formatDate,
    // and the result is inserted into the ARTICLE_DATE string below.
    val date = DateFormatter.formatDate(
        article?.date,
        true,
        viewModel.preferences.is12HourFormat
    )

    // verticalScroll lets a long HTML body scroll with the card and the bonus button as one
    // column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Padding is 16dp on start, top and end but 8dp at the bottom; with the bonus block's 8dp
        // top padding, the gap between them totals 16dp.
        Card(
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.color_background_card_primary)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // A null imageUrl or a failed load both fall back to pic_no_image, which also shows
            // while loading.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(article?.imageUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                placeholder = painterResource(R.drawable.pic_no_image),
                error = painterResource(R.drawable.pic_no_image)
            )

            Text(
                text = stringResource(R.string.ARTICLE_DATE, date),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = smallGreyTextStyle()
            )

            // A null article or title renders an empty string rather than hiding the Text.
            Text(
                text = article?.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp, 16.dp, 8.dp),
                textAlign = TextAlign.Center,
                style = xLargeTextStyle(FontWeight.Bold)
            )

            // The HTML body is only shown when the article has a non-blank description
            if (!article?.description.isNullOrBlank()) {
                // The non-null assertion relies on the check above: isNullOrBlank is true when
                // article is null, so this branch runs only for a non-null article. The check
                // reads description while the view renders descriptionHtml.
                HtmlView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 8.dp, 16.dp, 16.dp),
                    items = article!!.descriptionHtml
                )
            }
        }

        // The block shows only when isBonusesAvailable is exactly true; a null article or null
        // flag keeps it hidden and animates it in or out on change.
        AnimatedVisibility(visible = article?.isBonusesAvailable == true) {
            // A click anywhere on this layout forwards to actionBonusesCollect.
            OverlapLayout(
                modifier = Modifier
                    .padding(16.dp, 8.dp, 16.dp, 16.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = {
                    actionBonusesCollect()
                }
            ) {
                Row(
                    modifier = Modifier.height(48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // dpToSp turns the regular text-size dimension resource into the sp unit that
                    // TextStyle expects.
                    Text(
                        text = stringResource(R.string.GET_BONUSES),
                        modifier = Modifier.padding(end = 8.dp),
                        style = TextStyle(
                            color = colorResource(R.color.color_text_secondary),
                            fontSize = dpToSp(dimensionResource(R.dimen.text_size_regular)),
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.Default
                        )
                    )

                    // The bonus amount is shown as given, or as an empty string if null, in the
                    // larger text size.
                    Text(
                        text = article?.bonuses ?: "",
                        modifier = Modifier.padding(end = 5.dp),
                        style = TextStyle(
                            color = colorResource(R.color.color_text_secondary),
                            fontSize = dpToSp(dimensionResource(R.dimen.text_size_large)),
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.Default
                        )
                    )

                    // The coin icon uses the same secondary colour as both texts so the row reads
                    // as one label.
                    Icon(
                        painter = painterResource(R.drawable.ic_coins),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp, 24.dp),
                        tint = colorResource(R.color.color_text_secondary)
                    )
                }
            }
        }
    }
}
