/*
 * Holds the orders screen's paged list, a loading-state flow and the login-without-registration
 * flag. When signOut is called, it turns notifications off on the background dispatcher.
 */
package ua.com.wl.presentation.screens.purchases.orders

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.cachedIn
import common.pagingConfig
import common.viewModelScopeOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import data.repository.AuthRepository
import data.repository.PreOrderRepository
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.Result
import ua.com.wl.utils.AppDispatchers

class OrdersFragmentVM(
    application: Application,
    ordersInteractor: PreOrderRepository,
    private val authInteractor: AuthRepository
) : StatelessFragmentViewModel(application) {

    val loginWithoutRegistration = MutableLiveData(false)

    /**
     * Starts at Initial, and nothing in this class emits another state.
     */
    val states = MutableStateFlow<LoadingState>(LoadingState.Initial)

    /**
     * The paged flow is built once per view model and cached in its scope, so later collectors
     * reuse the pages already loaded instead of starting over.
     */
    val pagedOrders = ordersInteractor.pagedPreOrders(
        1,
        pagingConfig()
    ).cachedIn(viewModelScopeOf(this))

    suspend fun signOut(): Result<Boolean> = withContext(AppDispatchers.background) {
        authInteractor.setNotificationsEnabled(false)
    }
}
