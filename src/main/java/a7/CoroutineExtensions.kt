package a7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import common.defaultPagingConfig
import kotlinx.coroutines.CoroutineScope

/** Helpers the screens call as CoroutineExtensions.x. */
object CoroutineExtensions {

    /** The app's default paging set-up. */
    @JvmStatic
    fun pagingConfig(): PagingConfig = defaultPagingConfig()

    /** The scope a view model's paged lists are cached in. */
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
