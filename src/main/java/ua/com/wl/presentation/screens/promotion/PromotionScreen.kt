/*
 * Renders a promotion's detail screen in Compose. PromotionScreen observes the view model's
 * promotion, screen state and paging loading state, wraps them in pull-to-refresh, and passes them
 * through StateScreen to PromotionContent. PromotionContent builds one scrolling card from the
 * promotion's fields. Below the card it adds the offers list, but only when the paging state
 * reports a non-empty page. Three private extension properties sort the promotion's type to pick
 * label text, colour and tag. RecyclerViews are hosted through AndroidView, and the offers adapter
 * is created and filled by the caller.
 */
package ua.com.wl.presentation.screens.promotion

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.uployal.juicebar.R
import links.openUrl
import org.jsoup.nodes.Element
import promotion.Promotion
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.presentation.compose.mediumTextStyle
import ua.com.wl.presentation.compose.regularTextStyle
import ua.com.wl.presentation.compose.smallGreyTextStyle
import ua.com.wl.presentation.compose.state_screen_utils.StateScreen
import ua.com.wl.presentation.compose.xLargeTextStyle
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.views.adapters.HtmlContentAdapter
import ua.com.wl.utils.DateFormatter
import state.LoadingState
import ui.UiEvent

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromotionScreen(viewModel: PromotionFragmentVM, offersAdapter: OffersAdapter) {
    // Saved with rememberSaveable, so the flag survives configuration changes as well as
    // recomposition.
    var refreshing by rememberSaveable { mutableStateOf(false) }
    val promotion by viewModel.promotion.observeAsState()
    val uiState by viewModel.screenState.observeAsState()
    // Keyed on the view model so the flow is turned into LiveData once, rather than a new LiveData
    // and subscription on every recomposition; it is tied to the view model's context.
    val pagingUiState by remember(viewModel) {
        viewModel.loadingState.asLiveData(viewModel.viewModelContext())
    }.observeAsState()

    // A pull sends the same ClickEvent as the StateScreen retry below, so both reload through one
    // path; the flag is set and cleared within this one call.
    fun refresh() {
        refreshing = true
        viewModel.uiEvent.value = UiEvent.ClickEvent
        refreshing = false
    }

    // Takes the current refreshing value on each recomposition and calls the local refresh
    // function when the user pulls.
    val pullRefreshState = rememberPullRefreshState(refreshing, ::refresh)

    // The Box lets the indicator overlay the content; it is declared after StateScreen, so it is
    // drawn on top at the top centre.
    Box(modifier = Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)) {

        // StateScreen gets the screen state, the retry action and, last, the content slot used for
        // the loaded promotion.
        StateScreen(uiState, {
            viewModel.uiEvent.value = UiEvent.ClickEvent
        }) {
            PromotionContent(promotion, offersAdapter, pagingUiState)
        }
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
private fun PromotionContent(
    promotion: Promotion?,
    offersAdapter: OffersAdapter,
    pagingUiState: LoadingState?
) {
    // Offers show only for a Loaded or Appended state that is not empty; a null, loading or other
    // state hides them. For example, an Appended state with isEmpty true gives false.
    val isOffersVisible = when (pagingUiState) {
        is LoadingState.Loaded -> !pagingUiState.isEmpty
        is LoadingState.Appended -> !pagingUiState.isEmpty
        else -> false
    }
    // The whole column scrolls, and the embedded RecyclerViews turn off nested scrolling so they
    // scroll with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Card(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.color_background_card_primary)
            ),
            elevation = CardDefaults.cardElevation(4.dp)
        ) {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context).data(null).build(), // the promotion as sent carries no image: the placeholder shows
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .background(Color.White),
                placeholder = painterResource(R.drawable.pic_no_image),
                error = painterResource(R.drawable.pic_no_image)
            )
            // A null promotion shows an empty title while the rest of the card still lays out.
            Text(
                text = promotion?.name ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = mediumTextStyle(FontWeight.Bold)
            )
            PromotionLabel(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp), promotion)
            // Offer types are checked first and receipt types second; by the extension properties
            // below these sets do not overlap. Any other type, or no promotion, leaves the tag
            // empty, but its icon row is still drawn.
            val tag: String
            when {
                promotion?.isOffer == true -> tag = stringResource(R.string.OFFER_PROMOTION)
                promotion?.isReceipt == true -> tag = stringResource(R.string.RECEIPT_PROMOTION)
                else -> tag = ""
            }
            PromotionInfo(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                drawable = R.drawable.ic_tag,
                text = tag
            )
            // The date row appears only when the criteria carry a dates range; both bounds use the
            // short dd.MM.yy pattern.
            promotion?.criteria?.datesRange?.let {
                PromotionInfo(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    drawable = R.drawable.ic_calendar,
                    text = stringResource(
                        R.string.format_string_dates_range,
                        DateFormatter.formatWithPattern("dd.MM.yy", it.lower, false),
                        DateFormatter.formatWithPattern("dd.MM.yy", it.upper, false)
                    )
                )
            }
            val string: String
            // The promotion as sent has no usage limit, so it reads as multiple usage.
            string = stringResource(R.string.MULTIPLE_USAGE)
            PromotionInfo(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                drawable = R.drawable.ic_info,
                text = string
            )
            // The row is hidden when the value is null, empty or whitespace only, so " " shows
            // nothing.
            val minimum = promotion?.criteria?.let { it.receiptTotalPrice }
            if (!minimum.isNullOrBlank()) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.MINIMUM_ORDER_SUM),
                        textAlign = TextAlign.Start,
                        style = smallGreyTextStyle()
                    )
                    // The raw amount is put into the currency_symbols format resource and pushed
                    // to the right edge by the weight.
                    Text(
                        text = stringResource(
                            R.string.currency_symbols,
                            promotion?.criteria?.receiptTotalPrice ?: ""
                        ),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        style = xLargeTextStyle(FontWeight.Normal)
                    )
                }
            }
        }
        // The offers section sits outside the card, as a sibling below it in the scrolling column.
        if (isOffersVisible) {
            PromotionOffersView(modifier = Modifier.padding(top = 8.dp), offersAdapter = offersAdapter)
        }
    }
}

/**
 * Shows a list of HTML elements in a RecyclerView backed by HtmlContentAdapter; link taps go to
 * openUrl with the view's context.
 */
@Composable
private fun HtmlView(modifier: Modifier = Modifier, items: List<Element>) {
    // The factory runs once for this node and captures the listener; the update block passes a
    // later items list to the adapter.
    AndroidView(factory = { context ->
        val adapter = HtmlContentAdapter()
        adapter.onLinkClickListener = object : HtmlContentAdapter.OnLinkClickListener {
            override fun onLinkClick(url: String) {
                openUrl(context, url)
            }
        }
        adapter.setItems(items)
        RecyclerView(context).apply {
            // Fixed size skips relayout of the RecyclerView itself when items change; disabling
            // nested scrolling lets the outer scroll handle gestures.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
    }, modifier = modifier, update = { view ->
        (view.adapter as? HtmlContentAdapter)?.setItems(items)
    })
}

/**
 * Both discount types count as discounts; every other type, including both cash-back types, is
 * treated as cash back by the label and its colour.
 */
private val Promotion.isDiscount: Boolean
    get() = type == PromotionType.OFFER_DISCOUNT || type == PromotionType.RECEIPT_DISCOUNT

/**
 * Offer-based types, for both discount and cash back.
 */
private val Promotion.isOffer: Boolean
    get() = type == PromotionType.OFFER_DISCOUNT || type == PromotionType.OFFER_CASH_BACK

/**
 * Receipt-based types, for both discount and cash back.
 */
private val Promotion.isReceipt: Boolean
    get() = type == PromotionType.RECEIPT_DISCOUNT || type == PromotionType.RECEIPT_CASH_BACK

/**
 * One info line: a 24dp icon tinted with the primary text colour, then the text inset 16dp,
 * vertically centred.
 */
@Composable
private fun PromotionInfo(modifier: Modifier = Modifier, @DrawableRes drawable: Int, text: String) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painterResource(drawable),
            null,
            Modifier.size(24.dp),
            tint = colorResource(R.color.color_text_primary)
        )
        Text(modifier = Modifier.padding(start = 16.dp), text = text, style = regularTextStyle())
    }
}

@Composable
private fun PromotionLabel(modifier: Modifier = Modifier, promotion: Promotion?) {
    // The single colour tints the label text and, at 20% alpha, fills the rounded background.
    val color = labelColor(promotion)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color.copy(alpha = 0.2f), RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Builds text such as the discount or cash-back word, a colon, then the percent rounded to
        // a whole number with "%.0f", so 12.6 gives " 13%".
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The explicit color argument takes precedence over the colour in this TextStyle; the
            // font size comes from a dimension resource turned into sp with the current density.
            Text(
                text = stringResource(if (promotion?.isDiscount == true) R.string.DISCOUNT else R.string.CASH_BACK) + ":",
                color = color,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.color_text_primary),
                    fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.text_size_small).toSp() },
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default
                )
            )
            // A missing promotion or value is formatted as "null"
            Text(
                text = " " + String.format("%.0f", promotion?.percent?.toFloat()) + "%",
                color = color,
                textAlign = TextAlign.Center,
                style = regularTextStyle(FontWeight.Normal)
            )
        }
    }
}

/**
 * Red for discounts; yellow for everything else, including a null promotion.
 */
@Composable
private fun labelColor(promotion: Promotion?) = colorResource(
    if (promotion?.isDiscount == true) R.color.color_secondary_red else R.color.color_secondary_yellow
)

/**
 * A heading followed by a RecyclerView using the caller's adapter. The factory attaches the
 * adapter once and there is no update block, so the list changes only through that adapter.
 */
@Composable
private fun PromotionOffersView(modifier: Modifier = Modifier, offersAdapter: OffersAdapter) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.PROMOTION_OFFERS),
            modifier = Modifier.padding(start = 16.dp),
            textAlign = TextAlign.Start,
            style = smallGreyTextStyle()
        )
        AndroidView(factory = { context ->
            RecyclerView(context).apply {
                // Same settings as the HTML list, so the outer column handles the scrolling.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                this.adapter = offersAdapter
            }
        }, modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp))
    }
}
