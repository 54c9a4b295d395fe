/*
 * Holds the pre-orders screen's state: a flag for login without registration, a loading-state flow
 * that the fragment fills, and the paged history. signOut only turns notifications off through the
 * auth repository, on the IO dispatcher, and returns that call's Result.
 */
package ua.com.wl.presentation.screens.purchases.pre_orders

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.defaultPagingConfig
import data.repository.AuthRepository
import data.repository.PreOrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import preorder.PreOrder
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.Result

class PreOrdersFragmentVM(application : Application,
                          ordersInteractor: PreOrderRepository,
                          val authInteractor: AuthRepository
) : StatelessFragmentViewModel(application){
    val loginWithoutRegistration = MutableLiveData(false)

    val stateFlow = MutableStateFlow<LoadingState>(LoadingState.Initial)

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collecting again after the view is
     * recreated reuses them instead of paging from the start.
     */
    val ordersPagingData: Flow<PagingData<PreOrder>> = ordersInteractor.pagedPreOrderHistory(1,defaultPagingConfig())
        .cachedIn(viewModelScope)

    suspend fun signOut(): Result<Boolean> = withContext(Dispatchers.IO) { authInteractor.setNotificationsEnabled(false) }
}
