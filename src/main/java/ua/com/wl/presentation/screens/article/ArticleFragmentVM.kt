package ua.com.wl.presentation.screens.article

import analytics.Analytics
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import articles.Article
import data.repository.OrderRepository
import kotlinx.coroutines.launch
import state.DeleteState
import state.ViewState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result
import ua.com.wl.utils.NetworkStatusTracker
import ui.UiEvent

/**
 * One news article (`news_item_id` in the extras). A [UiEvent.ClickEvent] in [uiEvent] loads it
 * again; a state set in [state] collects the article's bonuses, reported through [articleResult].
 */
class ArticleFragmentVM(
    extras: Bundle,
    application: Application,
    private val newsRepository: OrderRepository,
    analytics: Analytics,
    networkStatusTracker: NetworkStatusTracker,
    private val configurator: Configurator
) : StatelessFragmentViewModel(application) {

    val preferences: Configurator get() = configurator

    private val articleId = extras.getInt("news_item_id")

    val article = MutableLiveData<Article?>()

    /** The article's load: Loading, Success or Error. */
    val screenState = MutableLiveData<DeleteState>(DeleteState.Loading)

    val articleResult = MutableLiveData<ViewState<BonusesState>>()

    /** The connection as the tracker last reported it: kept current, as the screen reads its value on a tap. */
    val isConnected = MutableLiveData<Boolean>()

    val uiEvent = MutableLiveData<UiEvent>()

    val state = MutableLiveData<UiEvent>()

    private val reload = androidx.lifecycle.Observer<UiEvent> { if (it == UiEvent.ClickEvent) loadData() }

    private val collect = androidx.lifecycle.Observer<UiEvent> { collectBonuses() }

    init {
        viewModelScope.launch { networkStatusTracker.isConnected.collect { isConnected.value = it } }
        uiEvent.observeForever(reload)
        state.observeForever(collect)
        loadData()
    }

    override fun loadData() {
        screenState.value = DeleteState.Loading
        viewModelScope.launch {
            when (val result = newsRepository.getOrder(articleId)) {
                is Result.Success -> {
                    article.value = result.data
                    screenState.value = DeleteState.Success
                }
                is Result.Error -> screenState.value = DeleteState.Error(result.error)
            }
        }
    }

    /** Counts the article as viewed, which collects its bonuses (once: the server refuses a second time). */
    private fun collectBonuses() {
        articleResult.value = ViewState.Success(BonusesState.Loading)
        viewModelScope.launch {
            articleResult.value = ViewState.Success(
                when (val result = newsRepository.getOrderStatus(articleId)) {
                    // Reloaded, so the article no longer offers the bonuses it gave.
                    is Result.Success -> BonusesState.BonusesCollected().also { loadData() }
                    is Result.Error -> BonusesState.BonusesCollected(isSuccess = false, error = result.error)
                }
            )
        }
    }

    override fun onCleared() {
        uiEvent.removeObserver(reload)
        state.removeObserver(collect)
        super.onCleared()
    }
}
