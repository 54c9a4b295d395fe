/*
 * Serves three different objects from one factory class, chosen by factoryType: a booking
 * interactor for 0, a history interactor that is also registered with the events center for 1, and
 * the feedback screen view model for any other value. Providers sit untyped in numbered slots, and
 * get casts each slot to the type its branch needs. The slot order a constructor fills must
 * therefore match the cast order in that branch. The first constructor fixes type 2; the second
 * takes the type and the module explicitly.
 */
package di.interactors

import android.app.Application
import api.BalanceApi
import api.ReservationApi
import config.AppBuildConfig
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import data.repository.ConsumerInteractor
import errors.ErrorsMapper
import events.AppEvent
import javax.inject.Provider
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.BookingInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.HistoryInteractorImpl
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.utils.InputValidator
import ua.com.wl.utils.NetworkStatusTracker

class BookingHistoryFeedbackFactory : Factory<Any> {
    constructor(
        applicationProvider: Provider<Application>,
        inputValidatorProvider: Provider<InputValidator>,
        consumerInteractorProvider: Provider<ConsumerInteractor>,
        appBuildConfigProvider: Provider<AppBuildConfig>,
        networkStatusTrackerProvider: Provider<NetworkStatusTracker>,
    ) {
        // Type 2 falls into the else branch of get. That branch expects the network status tracker
        // provider in the module field, not an actual module.
        this.factoryType = 2
        this.firstProvider = applicationProvider
        this.secondProvider = inputValidatorProvider
        this.thirdProvider = consumerInteractorProvider
        this.fourthProvider = appBuildConfigProvider
        this.module = networkStatusTrackerProvider
    }

    constructor(
        module: AppModule,
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        fourthProvider: Provider<*>,
        factoryType: Int,
    ) {
        this.factoryType = factoryType
        this.module = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
    }

    val factoryType: Int
    // The module, or the network status tracker provider for the feedback view model
    val module: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>
    val thirdProvider: Provider<*>
    val fourthProvider: Provider<*>
    override fun `get`(): Any {
        when (factoryType) {
            0 -> {
                return BookingInteractorImpl(((firstProvider.`get`()) as ErrorsMapper), ((secondProvider.`get`()) as ReservationApi), ((thirdProvider.`get`()) as UployalDatabase), ((fourthProvider.`get`()) as PagingKeysDataStore))
            }
            1 -> {
                val errorsMapper = (firstProvider.`get`()) as ErrorsMapper
                val apiV2 = (secondProvider.`get`()) as BalanceApi
                val database = (thirdProvider.`get`()) as UployalDatabase
                // Generic arguments are erased, so at runtime this cast checks only that the value
                // is an EventsCenter. A center of another event type would not fail here.
                @Suppress("UNCHECKED_CAST")
                val eventsCenter = (fourthProvider.`get`()) as EventsCenter<AppEvent>
                val interactor = HistoryInteractorImpl(errorsMapper, apiV2, database)
                eventsCenter.interceptFromConsumer(interactor)
                return interactor
            }
            else -> {
                // The fifth argument is read from the module field, which this branch treats as a
                // provider. A slot holding the wrong type throws ClassCastException when get is
                // called, not when the factory is built.
                return FeedbackFragmentVM(((firstProvider.`get`()) as Application), ((secondProvider.`get`()) as InputValidator), ((thirdProvider.`get`()) as ConsumerInteractor), ((fourthProvider.`get`()) as AppBuildConfig), ((module as Provider<*>).`get`()) as NetworkStatusTracker)
            }
        }
    }
}
