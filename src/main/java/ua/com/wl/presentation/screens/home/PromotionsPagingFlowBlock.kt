/*
 * Chooses the paged promotions source for the home screen and forwards what it emits into the
 * given collector. Shop promotions are requested only when every gate passes; otherwise an empty
 * paging flow is emitted instead.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import common.pageSize
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.store.proto.UserSettings
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.data.properties.Template
import ua.com.wl.utils.FlowUtils
import model.BookingInfo
import data.repository.PromoRepository

internal class PromotionsPagingFlowBlock(
    private val shopChain: BookingInfo?,
    private val vm: HomeFragmentVM,
    private val promotionsInteractor: PromoRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        userSettings: UserSettings,
    ) {
        // All four gates must hold: a non-null chain id, a PREMIUM or OPTIMAL template, the
        // DLP_SHOW_PROMOTIONS preference (true when unset) and promotions enabled in userSettings.
        // For example, OPTIMAL with the preference set to false still falls to the empty flow.
        val source = if (
            shopChain?.id != null &&
            (vm.template == Template.PREMIUM || vm.template == Template.OPTIMAL) &&
            vm.preferences.getBoolean("DLP_SHOW_PROMOTIONS", true) &&
            userSettings.isPromotionsEnabled()
        ) {
            // Asks for this shop's promos sorted by PERCENT_DESC, with no filter, search, category
            // or tags. cachedIn keeps the loaded pages in viewModelScope, so collecting again
            // reuses them.
            promotionsInteractor
                .getPromos(
                    promoSource = PromoSource.SHOP,
                    shopId = shopChain?.id,
                    filterValueForPromo = null,
                    searchQuery = null,
                    category = null,
                    tags = null,
                    orderBy = PromoOrderBy.PERCENT_DESC,
                    pageSize = pageSize(),
                )
                .cachedIn(vm.viewModelScope)
        } else {
            FlowUtils.emptyPagingFlow()
        }
        // emitAll keeps this call suspended while the chosen source is being collected.
        collector.emitAll(source)
    }
}
