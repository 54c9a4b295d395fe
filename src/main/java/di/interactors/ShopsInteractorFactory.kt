/*
 * Builds a new shops interactor on each get call from five providers, resolved in the order of the
 * constructor parameters.
 */
package di.interactors

import api.ShopApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import errors.ErrorsMapper
import events.AppEvent
import javax.inject.Provider
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl

class ShopsInteractorFactory(
    val module: AppModule,
    val errorsMapperProvider: Provider<ErrorsMapper>,
    val eventsCenterProvider: Provider<EventsCenter<AppEvent>>,
    val apiV2Provider: Provider<ShopApi>,
    val databaseProvider: Provider<UployalDatabase>,
    val pagingKeysDataStoreProvider: Provider<PagingKeysDataStore>,
) : Factory<Any> {
    override fun get(): Any {
        // The events center is passed into the constructor as the second argument. This factory
        // makes no interceptFromConsumer call of its own, unlike the other factories that take an
        // events center.
        return ShopsInteractorImpl(
            errorsMapperProvider.get(),
            eventsCenterProvider.get(),
            apiV2Provider.get(),
            databaseProvider.get(),
            pagingKeysDataStoreProvider.get(),
        )
    }
}
