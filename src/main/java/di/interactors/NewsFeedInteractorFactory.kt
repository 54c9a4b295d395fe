/*
 * Supplies a news feed interactor. The get method resolves context, errors mapper, API, database
 * and events center, builds a new NewsFeedInteractorImpl from the first four, and registers it
 * with the events center before returning it.
 */
package di.interactors

import android.content.Context
import api.NewsApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import errors.ErrorsMapper
import events.AppEvent
import javax.inject.Provider
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.NewsFeedInteractorImpl

class NewsFeedInteractorFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val errorsMapperProvider: Provider<ErrorsMapper>,
    val apiProvider: Provider<NewsApi>,
    val databaseProvider: Provider<UployalDatabase>,
    val eventsCenterProvider: Provider<EventsCenter<AppEvent>>,
) : Factory<Any> {
    override fun get(): Any {
        val context = contextProvider.get()
        val errorsMapper = errorsMapperProvider.get()
        val api = apiProvider.get()
        val database = databaseProvider.get()
        val eventsCenter = eventsCenterProvider.get()
        val interactor = NewsFeedInteractorImpl(
            errorsMapper,
            context,
            api,
            database,
        )
        // Registration happens after construction, so the returned interactor has already been
        // passed to the events center when the caller first uses it.
        eventsCenter.interceptFromConsumer(interactor)
        return interactor
    }
}
