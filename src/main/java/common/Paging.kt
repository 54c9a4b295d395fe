package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import kotlinx.coroutines.CoroutineScope

/** The page settings the app's paged lists share: 20 items a page, no placeholders. */
fun defaultPagingConfig(): PagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false)

fun pagingConfig(): PagingConfig = defaultPagingConfig()

/** The scope of [viewModel], cancelled when it is cleared. */
fun viewModelScopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
