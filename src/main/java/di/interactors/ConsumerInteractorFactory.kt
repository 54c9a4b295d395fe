/*
 * Creates a consumer interactor for the dependency graph. Each get call resolves all seven
 * providers, builds a new ConsumerInteractorImpl from six of them, and registers it with the
 * events center before returning it as Any.
 */
package di.interactors

import android.content.Context
import api.FeedbackApi
import api.ProfileApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import errors.ErrorsMapper
import events.AppEvent
import javax.inject.Provider
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl

class ConsumerInteractorFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val errorsMapperProvider: Provider<ErrorsMapper>,
    val apiV1Provider: Provider<FeedbackApi>,
    val apiV2Provider: Provider<ProfileApi>,
    val databaseProvider: Provider<UployalDatabase>,
    val businessDataStoreProvider: Provider<BusinessDataStore>,
    val eventsCenterProvider: Provider<EventsCenter<AppEvent>>,
) : Factory<Any> {
    override fun get(): Any {
        val context = contextProvider.get()
        val errorsMapper = errorsMapperProvider.get()
        val apiV1 = apiV1Provider.get()
        val apiV2 = apiV2Provider.get()
        val database = databaseProvider.get()
        val businessDataStore = businessDataStoreProvider.get()
        val eventsCenter = eventsCenterProvider.get()
        // The events center is not handed to the interactor. It is connected to the interactor
        // only through the interceptFromConsumer call below, after construction.
        val interactor = ConsumerInteractorImpl(
            errorsMapper,
            context,
            apiV1,
            apiV2,
            database,
            businessDataStore,
        )
        // This runs on every get call, so each newly built interactor gets its own registration.
        eventsCenter.interceptFromConsumer(interactor)
        return interactor
    }
}
