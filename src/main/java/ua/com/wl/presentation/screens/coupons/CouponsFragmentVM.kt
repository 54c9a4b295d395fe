/*
 * Holds the coupon screen's load state and a paged stream from CatalogRepository; CouponsFragment
 * collects the stream and writes states into uiState.
 */
package ua.com.wl.presentation.screens.coupons

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import common.defaultPagingConfig
import data.repository.CatalogRepository
import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import state.LoadingState

class CouponsFragmentVM(
    application: Application,
    couponsInteractor: CatalogRepository
) : StatelessFragmentViewModel(application) {

    val uiState = MutableStateFlow<LoadingState>(LoadingState.LoadingOnce)

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a later collector reuses them.
     */
    val pagingData = couponsInteractor.pagedCategories(-1, 1, defaultPagingConfig()).cachedIn(viewModelScope)
}
