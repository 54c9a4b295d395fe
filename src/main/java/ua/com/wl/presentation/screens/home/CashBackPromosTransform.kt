/*
 * Forwards cash-back promotion pages to the collector, rebuilding them with
 * cashBackPromosPagedLatest each time userSettingsFlow emits.
 */
package ua.com.wl.presentation.screens.home

import data.repository.PromoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import model.BookingInfo

private suspend fun HomeFragmentVM.cashBackPromosTransform(
    collector: FlowCollector<Any>,
    bookingInfo: BookingInfo?,
    promotionsInteractor: PromoRepository
) {
    collector.emitAll(
        settingsInteractor.userSettingsFlow
            .flatMapLatest { cashBackPromosPagedLatest(bookingInfo, promotionsInteractor) }
    )
}
