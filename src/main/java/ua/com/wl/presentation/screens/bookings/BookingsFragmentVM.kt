/*
 * Gives the bookings screen a paged flow of bookings and a loading state that starts at Initial.
 * The flow is cached in the view model's scope, so collecting it again reuses the pages already
 * loaded instead of starting a new load.
 */
package ua.com.wl.presentation.screens.bookings

import android.app.Application
import androidx.paging.PagingData
import androidx.paging.cachedIn
import coroutines.listPagingConfig
import coroutines.scopeOf
import data.repository.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import bookings.Booking
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

class BookingsFragmentVM @Inject constructor(
    application: Application,
    bookingInteractor: ProductRepository
) : StatelessFragmentViewModel(application) {

    /**
     * Public and mutable, so code outside this class sets it.
     */
    val state = MutableStateFlow<LoadingState>(LoadingState.Initial)

    val pagingData: Flow<PagingData<Booking>> = bookingInteractor
        .pagedProducts(1, listPagingConfig())
        .cachedIn(scopeOf(this))

}
