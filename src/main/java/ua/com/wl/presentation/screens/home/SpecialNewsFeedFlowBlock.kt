/*
 * Emits the shop chain's paged news feed into the collector, or an empty paging flow when there is
 * no chain id.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import common.pageSize
import model.BookingInfo
import repository.NewsFeedRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.utils.FlowUtils

internal class SpecialNewsFeedFlowBlock(
    private val newsFeedInteractor: NewsFeedRepository,
    private val vm: HomeFragmentVM,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, shopChain: BookingInfo?) {
        val source =
            if (shopChain?.id == null) {
                FlowUtils.emptyPagingFlow()
            } else {
                // Filters by chain only, so shopId stays null. cachedIn keeps the pages in
                // viewModelScope.
                newsFeedInteractor
                    .getNewsFeed(
                        shopId = null,
                        shopChainId = shopChain.id,
                        pageSize = pageSize(),
                    )
                    .cachedIn(vm.viewModelScope)
            }
        collector.emitAll(source)
    }
}
