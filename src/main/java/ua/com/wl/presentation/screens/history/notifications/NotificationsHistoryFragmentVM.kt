package ua.com.wl.presentation.screens.history.notifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import common.pagingConfig
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import notifications.NotificationEntity
import shops.Shop
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.repository.HistoryInteractor
import ua.com.wl.utils.NetworkStatusTracker

/**
 * The notification history, paged from the first page, its unread ones marked read on the server
 * as they are shown, and the current shop that offer and promo notifications open in.
 */
class NotificationsHistoryFragmentVM(
    application: Application,
    historyInteractor: HistoryInteractor,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    networkStatusTracker: NetworkStatusTracker
) : StatelessFragmentViewModel(application) {

    /** The list's loading state as the screen last reported it. */
    val pagingUiState = MutableLiveData<LoadingState?>()

    val networkAvailable: LiveData<Boolean> = networkStatusTracker.networkAvailable.asLiveData()

    val pagingData: Flow<PagingData<NotificationEntity>> =
        historyInteractor.pagedArticleSummaries(1, pagingConfig()).map { page ->
            page.map { notification ->
                if (notification.isRead != true) viewModelScope.launch { historyInteractor.markNotificationsRead(listOf(notification.id)) }
                notification
            }
        }.cachedIn(viewModelScope)

    /** The current shop, or null when none is chosen. */
    suspend fun loadShop(): Shop? = shopsInteractor.getBookingInfo(
        configurator.isShopChainSupported,
        configurator.isPendingShopAllowed
    ).getOrNull()?.let { shopsInteractor.getShop(it.shopId).getOrNull() }
}
