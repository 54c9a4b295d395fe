/*
 * Shows a paged news feed with pull-to-refresh. NewsFeedScreen collects the view model's paging
 * flow into LazyPagingItems, writes each Paging load state back into viewModel.state, and observes
 * that state as LiveData to drive PaginationStateScreen. When at least one item is loaded,
 * NewsPagingList renders an ItemArticle card per item and appends a spinner footer while the next
 * page loads. Tapping a card passes the article id, which may be null, to navigateToDetail.
 */
package ua.com.wl.presentation.screens.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.uployal.juicebar.R
import news.NewsItem as Article
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.core.extensions.paging.toLoadingState
import ua.com.wl.presentation.compose.mediumTextStyle
import ua.com.wl.presentation.compose.regularTextStyle
import ua.com.wl.presentation.compose.state_screen_utils.PaginationStateScreen
import ua.com.wl.utils.AppDispatchers

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewsFeedScreen(
    viewModel: NewsFeedFragmentVM,
    navigateToDetail: (Int?) -> Unit
) {

    // Paging items are collected in the AppDispatchers.main context rather than the default one.
    val pagingData = viewModel.pagingData.collectAsLazyPagingItems(context = AppDispatchers.main)
    // Keyed on viewModel, so the LiveData wrapper is built once per view model instead of on every
    // recomposition; observeAsState yields null until the first value arrives.
    val loadingState by remember(viewModel) {
        viewModel.state.asLiveData(viewModel.viewModelContext())
    }.observeAsState()
    // rememberSaveable keeps this flag across configuration changes, unlike plain remember.
    var isRefreshing by rememberSaveable { mutableStateOf(false) }



    // The effect restarts on every change to the combined load state and pairs it with the current
    // itemCount, so viewModel.state tracks both the loading phase and how many items exist.
    LaunchedEffect(pagingData.loadState) {
        viewModel.state.value = pagingData.loadState.toLoadingState(null, pagingData.itemCount)
    }


    // refresh() reloads from the first page; the resulting loadState change re-runs the effect
    // above.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
        isRefreshing = true
        pagingData.refresh()
        isRefreshing = false
    })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        PaginationStateScreen(pagingState = loadingState) {
            // With zero items the list is not composed at all, so only what PaginationStateScreen
            // draws for the current state is visible.
            if (pagingData.itemCount != 0) {
                NewsPagingList(pagingData = pagingData, navigateToDetail = { navigateToDetail(it) })
            }
        }
        // Declared after the content inside the Box, so the indicator draws on top of the list,
        // centred at the top.
        PullRefreshIndicator(refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

}


/**
 * The article is nullable because LazyPagingItems returns null for positions not yet loaded; the
 * title and description then show as empty text, and a click passes a null id.
 */
@Composable
fun ItemArticle(article: Article?, navigateToDetail: (Int?) -> Unit) {

    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable(onClick = { navigateToDetail(article?.id) }),

        shape = RoundedCornerShape(10),
        colors = CardDefaults.cardColors(colorResource(id = R.color.color_background_card_primary)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // With matchHeightConstraintsFirst false, the width fills first and the height is set
        // equal to it, giving a square image.
        val imageModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f, matchHeightConstraintsFirst = false)
        // The same drawable is shown while the image loads and when loading fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(article?.imageUrl).build(),
            contentDescription = null,
            modifier = imageModifier,
            placeholder = painterResource(id = R.drawable.pic_no_image),
            error = painterResource(id = R.drawable.pic_no_image)
        )
        Text(
            text = article?.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            textAlign = TextAlign.Start,
            style = mediumTextStyle(weight = FontWeight.Bold)
        )
        // Long descriptions are cut to three lines and end with an ellipsis.
        Text(
            text = article?.description ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = regularTextStyle()
        )
        Text(
            text = stringResource(id = R.string.READ_MORE),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = colorResource(id = R.color.color_branded),
                fontSize = with(LocalDensity.current) {
                    // Converting the dp dimension through Density divides by fontScale, so the
                    // text is drawn at the dp size and ignores the system font scale. For example,
                    // a 14dp dimension at fontScale 1.3 becomes about 10.8sp, which still renders
                    // as 14dp.
                    dimensionResource(id = R.dimen.text_size_regular).toSp()
                },
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Default
            )
        )
    }
}

@Composable
fun NewsPagingList(pagingData: LazyPagingItems<Article>, navigateToDetail: (Int?) -> Unit) {

    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxSize(),
        state = listState,
        reverseLayout = false,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Items are keyed by article id, so keys must be unique among the loaded items because
        // LazyColumn rejects duplicate keys; itemKey supplies its own key for null placeholders.
        // Reading pagingData[index] inside the block is also what lets Paging load the next page
        // as the user scrolls near the end.
        items(
            count = pagingData.itemCount,
            key = pagingData.itemKey { it.id }
        ) { index ->
            val item = pagingData[index]
            ItemArticle(article = item, navigateToDetail = { navigateToDetail(it) })
        }

        pagingData.apply {
            when {

                // Footer progress while the next page is loading
                loadState.append is LoadState.Loading -> {
                    // A footer row is added only while append is Loading; an append error or
                    // finished state adds no row.
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = dimensionResource(id = R.dimen.default_padding_plus_spacer),
                                    bottom = dimensionResource(id = R.dimen.default_spacer_medium)
                                )
                        )
                        {
                            CircularProgressIndicator(
                                modifier = Modifier.size(dimensionResource(id = R.dimen.progress_indicator_size_small)),
                                color = colorResource(id = R.color.color_branded),
                                strokeWidth = dimensionResource(id = R.dimen.default_stroke_width),
                            )
                        }
                    }
                }
            }
        }
    }
}
