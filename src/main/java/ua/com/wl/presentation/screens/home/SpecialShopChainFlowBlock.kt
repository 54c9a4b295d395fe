/*
 * Streams the chain's shop data from orderRepository into the collector, or an empty value flow
 * when shopChain or its id is null.
 */
package ua.com.wl.presentation.screens.home

import model.BookingInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.utils.FlowUtils

internal class SpecialShopChainFlowBlock(private val vm: HomeFragmentVM) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, shopChain: BookingInfo?) {
        val source =
            if (shopChain?.id == null) {
                FlowUtils.emptyValueFlow()
            } else {
                // This is a plain flow rather than paging data, so no cachedIn is applied.
                vm.orderRepository.getShopFlow(shopChain.id)
            }
        collector.emitAll(source)
    }
}
