/*
 * Builds an auth interactor for the dependency graph. Each get call pulls one value from every
 * injected provider, constructs a new AuthInteractorImpl from six of them, registers it with the
 * events center, and returns it typed as Any, so callers cast it to the type they expect.
 */
package di.interactors

import api.AuthApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import errors.ErrorsMapper
import events.AppEvent
import javax.inject.Provider
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl

class AuthInteractorFactory(
    val module: AppModule,
    val errorsMapperProvider: Provider<ErrorsMapper>,
    val apiV2Provider: Provider<AuthApi>,
    val databaseProvider: Provider<UployalDatabase>,
    val authDataStoreProvider: Provider<AuthDataStore>,
    val businessDataStoreProvider: Provider<BusinessDataStore>,
    val pagingKeysDataStoreProvider: Provider<PagingKeysDataStore>,
    val eventsCenterProvider: Provider<EventsCenter<AppEvent>>,
) : Factory<Any> {
    /**
     * All providers are resolved before construction, so a provider that throws aborts the call
     * before any interactor exists or is registered.
     */
    override fun get(): Any {
        val errorsMapper = errorsMapperProvider.get()
        val apiV2 = apiV2Provider.get()
        val database = databaseProvider.get()
        val authDataStore = authDataStoreProvider.get()
        val businessDataStore = businessDataStoreProvider.get()
        val pagingKeysDataStore = pagingKeysDataStoreProvider.get()
        val eventsCenter = eventsCenterProvider.get()
        val interactor = AuthInteractorImpl(
            errorsMapper,
            apiV2,
            database,
            authDataStore,
            businessDataStore,
            pagingKeysDataStore,
        )
        // Registration comes after construction and before return, so each caller receives an
        // interactor already handed to the events center. The events center itself is not a
        // constructor argument.
        eventsCenter.interceptFromConsumer(interactor)
        return interactor
    }
}
