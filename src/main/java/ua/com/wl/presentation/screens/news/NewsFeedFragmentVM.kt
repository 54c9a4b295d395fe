/*
 * Exposes a paged news stream whose scope comes from the "source" string in the screen's extras,
 * which is read once and defaults to "shop" when missing. The first flatMapLatest pairs that
 * source with the id of the current city or shop observed from ShopsInteractor. The second turns
 * the pair into news paging from NewsFeedInteractor and restarts whenever that id changes. The
 * result is cached in viewModelScope so collectors share one stream, and errors are replaced with
 * an empty page.
 */
package ua.com.wl.presentation.screens.news

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import news.NewsItem as Article
import ua.com.wl.data.repository.NewsFeedInteractor
import data.repository.ShopsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.FlowUtils.emptyPagingDataFlow

@OptIn(ExperimentalCoroutinesApi::class)
class NewsFeedFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    val shopsInteractor: ShopsInteractor,
    val newsFeedInteractor: NewsFeedInteractor
) : StatelessFragmentViewModel(application) {

    val state = MutableStateFlow<LoadingState>(LoadingState.Idle)

    val pagingData: Flow<PagingData<Article>> = flowOf(extras.getString("source", "shop"))
        .flatMapLatest { source ->
            // Resolve the id of the current city or shop for the requested source
            when (source) {
                "city" -> shopsInteractor.observeCurrentCity().mapLatest { city -> source to city?.id }
                "shop" -> shopsInteractor.observeCurrentShop(
                    configurator.isShopChainSupported, configurator.isPendingShopAllowed
                ).mapLatest { shop -> source to shop?.id }
                else -> error("Unexpected news feed source")
            }
        }
        .flatMapLatest { (source, id) ->
            when {
                // When there is no current city or shop, the feed is empty and no news request is
                // made.
                id == null -> emptyPagingDataFlow()
                // For "city", the current city is observed again, so a later change of city
                // queries news for the new id.
                source == "city" -> shopsInteractor.observeCurrentCity().flatMapLatest { city ->
                    if (city == null) {
                        emptyPagingDataFlow()
                    } else {
                        // Each inner paging flow is cached in the collecting coroutine's scope,
                        // which flatMapLatest cancels when a new upstream value arrives.
                        newsFeedInteractor.getNews(cityId = city.id).cachedIn(CoroutineScope(currentCoroutineContext()))
                    }
                }
                // For "shop", the id resolved in the first stage is passed straight to the news
                // query.
                source == "shop" -> newsFeedInteractor.getNews(shopId = id).cachedIn(CoroutineScope(currentCoroutineContext()))
                else -> error("Unexpected news feed source")
            }
        }
        .cachedIn(viewModelScope)
        // Fall back to an empty page on any loading error
        .catch { emit(PagingData.empty()) }

}
