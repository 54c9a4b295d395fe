package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import kotlinx.coroutines.CoroutineScope

/** Paging and scope helpers for the list view models. */
object CoroutineExtensions {

    /** The page setup the lists load with: 20 a page. */
    fun pagingConfig(): PagingConfig = PagingConfig(pageSize = 20)

    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
