/*
 * Builds a new orders interactor on each get call. It resolves the errors mapper, both API
 * providers, the database and the paging keys store, and passes them straight to
 * OrdersInteractorImpl. Unlike several sibling factories, it registers nothing with an events
 * center.
 */
package di.interactors

import api.OrderRateApi
import api.PreOrderApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import errors.ErrorsMapper
import javax.inject.Provider
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.impl.OrdersInteractorImpl

class OrdersInteractorFactory(
    val module: AppModule,
    val errorsMapperProvider: Provider<ErrorsMapper>,
    val apiV1Provider: Provider<OrderRateApi>,
    val apiV2Provider: Provider<PreOrderApi>,
    val databaseProvider: Provider<UployalDatabase>,
    val pagingKeysDataStoreProvider: Provider<PagingKeysDataStore>,
) : Factory<Any> {
    override fun get(): Any {
        return OrdersInteractorImpl(
            errorsMapperProvider.get(),
            apiV1Provider.get(),
            apiV2Provider.get(),
            databaseProvider.get(),
            pagingKeysDataStoreProvider.get(),
        )
    }
}
