/*
 * Chooses the coupon categories paging stream for the home screen from the template and user
 * settings, then forwards its pages to the collector.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import data.repository.CatalogRepository
import extensions.defaultPagingConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.data.properties.Template
import ua.com.wl.dlp.data.store.proto.UserSettings
import ua.com.wl.utils.emptyPagingFlow

// Coupons are only loaded for the premium and retail templates, and only when enabled in the settings
private suspend fun HomeFragmentVM.couponsTransform(
    collector: FlowCollector<Any>,
    userSettings: UserSettings,
    couponsInteractor: CatalogRepository
) {
    val flow = when (template) {
        Template.PREMIUM,
        Template.RETAIL -> {
            if (userSettings.couponsEnabled)
                couponsInteractor.pagedCategories(-1, 1, defaultPagingConfig())
                    .cachedIn(viewModelScope)
            else emptyPagingFlow()
        }
        else -> emptyPagingFlow()
    }

    collector.emitAll(flow)
}
