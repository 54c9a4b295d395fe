package coroutines

import androidx.lifecycle.ViewModel
import a7.CoroutineExtensions
import kotlinx.coroutines.CoroutineScope

/** The page setup a paged list is created with. */
fun listPagingConfig() = CoroutineExtensions.pagingConfig()

/** The scope a view model's paged list is cached in. */
fun scopeOf(viewModel: ViewModel): CoroutineScope = CoroutineExtensions.viewModelScope(viewModel)
