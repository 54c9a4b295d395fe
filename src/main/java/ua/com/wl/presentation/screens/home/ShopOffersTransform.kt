/*
 * Supplies the home screen with the booked shop's paged offers through the collector, or an empty
 * paging stream when no booking is known.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import extensions.defaultPagingConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.BookingInfo
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.utils.emptyPagingFlow

private suspend fun HomeFragmentVM.shopOffersTransform(
    collector: FlowCollector<Any>,
    bookingInfo: BookingInfo?
) {
    val flow = if (bookingInfo == null) emptyPagingFlow() else
        offersInteractor.getOffer(
            OffersSource.SHOP,
            bookingInfo.shopId,
            defaultPagingConfig()
        ).cachedIn(viewModelScope)

    collector.emitAll(flow)
}
