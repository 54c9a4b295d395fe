/*
 * Produces either the offers interactor or the rubrics screen view model, depending on which
 * constructor built the factory. The first constructor sets factoryType 0 and fills eight numbered
 * slots with interactor dependencies. The second sets 1, fills the slots with view model
 * dependencies, and puts the ninth dependency, the auth repository provider, into module. The get
 * method switches on factoryType and casts each slot back to the type its branch expects, so each
 * constructor's slot order must match the casts. Only the interactor branch registers its result
 * with the events center.
 */
package di.interactors

import android.app.Application
import android.content.Context
import api.FavoriteOfferApi
import api.OfferApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import data.repository.AuthRepository
import data.repository.CartInteractor
import data.repository.ConsumerInteractor
import data.repository.OfferRepository
import data.repository.ShopsInteractor
import errors.ErrorsMapper
import events.AppEvent
import javax.inject.Provider
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import ua.com.wl.utils.NetworkStatusTracker

class OffersRubricsFactory : Factory<Any> {
    constructor(
        module: AppModule,
        contextProvider: Provider<Context>,
        errorsMapperProvider: Provider<ErrorsMapper>,
        apiV1Provider: Provider<FavoriteOfferApi>,
        apiV2Provider: Provider<OfferApi>,
        databaseProvider: Provider<UployalDatabase>,
        inMemoryDatabaseProvider: Provider<UployalDatabase>,
        pagingKeysDataStoreProvider: Provider<PagingKeysDataStore>,
        eventsCenterProvider: Provider<EventsCenter<AppEvent>>,
    ) {
        // Context goes into slot one here, although OffersInteractorImpl takes the errors mapper
        // first. Branch 0 of get reorders them when it calls the constructor.
        this.factoryType = 0
        this.module = module
        this.firstProvider = contextProvider
        this.secondProvider = errorsMapperProvider
        this.thirdProvider = apiV1Provider
        this.fourthProvider = apiV2Provider
        // Both database slots hold UployalDatabase providers. Swapping the fifth and sixth would
        // pass every cast in get and silently hand the interactor the in-memory database as its
        // main one.
        this.fifthProvider = databaseProvider
        this.sixthProvider = inMemoryDatabaseProvider
        this.seventhProvider = pagingKeysDataStoreProvider
        this.eighthProvider = eventsCenterProvider
    }

    constructor(
        applicationProvider: Provider<Application>,
        configuratorProvider: Provider<Configurator>,
        cartInteractorProvider: Provider<CartInteractor>,
        shopsInteractorProvider: Provider<ShopsInteractor>,
        offerRepositoryProvider: Provider<OfferRepository>,
        consumerInteractorProvider: Provider<ConsumerInteractor>,
        businessDataStoreProvider: Provider<BusinessDataStore>,
        networkStatusTrackerProvider: Provider<NetworkStatusTracker>,
        authRepositoryProvider: Provider<AuthRepository>,
    ) {
        // Any factoryType other than 0 selects the view model branch of get.
        this.factoryType = 1
        this.firstProvider = applicationProvider
        this.secondProvider = configuratorProvider
        this.thirdProvider = cartInteractorProvider
        this.fourthProvider = shopsInteractorProvider
        this.fifthProvider = offerRepositoryProvider
        this.sixthProvider = consumerInteractorProvider
        this.seventhProvider = businessDataStoreProvider
        this.eighthProvider = networkStatusTrackerProvider
        // The ninth dependency has no numbered slot, so it is stored in module. The else branch of
        // get casts module back to Provider to read it.
        this.module = authRepositoryProvider
    }

    val factoryType: Int
    // The module, or the auth repository provider for the rubrics view model
    val module: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>
    val thirdProvider: Provider<*>
    val fourthProvider: Provider<*>
    val fifthProvider: Provider<*>
    val sixthProvider: Provider<*>
    val seventhProvider: Provider<*>
    val eighthProvider: Provider<*>
    override fun `get`(): Any {
        when (factoryType) {
            0 -> {
                val context = (firstProvider.`get`()) as Context
                val errorsMapper = (secondProvider.`get`()) as ErrorsMapper
                val apiV1 = (thirdProvider.`get`()) as FavoriteOfferApi
                val apiV2 = (fourthProvider.`get`()) as OfferApi
                val database = (fifthProvider.`get`()) as UployalDatabase
                val inMemoryDatabase = (sixthProvider.`get`()) as UployalDatabase
                val pagingKeysDataStore = (seventhProvider.`get`()) as PagingKeysDataStore
                // Type erasure makes this cast unchecked: only the EventsCenter class is verified
                // at runtime, not its AppEvent argument.
                @Suppress("UNCHECKED_CAST")
                val eventsCenter = (eighthProvider.`get`()) as EventsCenter<AppEvent>
                val interactor = OffersInteractorImpl(errorsMapper, context, apiV1, apiV2, database, inMemoryDatabase, pagingKeysDataStore)
                eventsCenter.interceptFromConsumer(interactor)
                return interactor
            }
            else -> {
                // Casts follow slots one to eight and then the module field. A slot of the wrong
                // type throws ClassCastException here, when the view model is requested, not when
                // the factory is built.
                return RubricsFragmentVM(((firstProvider.`get`()) as Application), ((secondProvider.`get`()) as Configurator), ((thirdProvider.`get`()) as CartInteractor), ((fourthProvider.`get`()) as ShopsInteractor), ((fifthProvider.`get`()) as OfferRepository), ((sixthProvider.`get`()) as ConsumerInteractor), ((seventhProvider.`get`()) as BusinessDataStore), ((eighthProvider.`get`()) as NetworkStatusTracker), ((module as Provider<*>).`get`()) as AuthRepository)
            }
        }
    }
}
