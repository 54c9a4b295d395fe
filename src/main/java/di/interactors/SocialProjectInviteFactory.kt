/*
 * Produces either a social project interactor or the invite screen view model. The first
 * constructor sets factoryType 0 and stores the errors mapper, API and database providers in three
 * numbered slots. The second sets 1, stores view model dependencies in those slots, and keeps the
 * network status tracker provider in module. The get method switches on factoryType and casts each
 * slot back to the type its branch expects.
 */
package di.interactors

import android.app.Application
import api.SocialProjectApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import data.repository.ConsumerInteractor
import errors.ErrorsMapper
import javax.inject.Provider
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.interactors.impl.SocialProjectInteractorImpl
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM
import ua.com.wl.utils.NetworkStatusTracker

class SocialProjectInviteFactory : Factory<Any> {
    constructor(
        module: AppModule,
        errorsMapperProvider: Provider<ErrorsMapper>,
        apiV2Provider: Provider<SocialProjectApi>,
        databaseProvider: Provider<UployalDatabase>,
    ) {
        this.factoryType = 0
        this.module = module
        this.firstProvider = errorsMapperProvider
        this.secondProvider = apiV2Provider
        this.thirdProvider = databaseProvider
    }

    constructor(
        applicationProvider: Provider<Application>,
        consumerInteractorProvider: Provider<ConsumerInteractor>,
        configuratorProvider: Provider<Configurator>,
        networkStatusTrackerProvider: Provider<NetworkStatusTracker>,
    ) {
        this.factoryType = 1
        this.firstProvider = applicationProvider
        this.secondProvider = consumerInteractorProvider
        this.thirdProvider = configuratorProvider
        // The fourth dependency has no slot of its own, so the else branch of get reads it by
        // casting module back to Provider.
        this.module = networkStatusTrackerProvider
    }

    val factoryType: Int
    // The module, or the network status tracker provider for the invite view model
    val module: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>
    val thirdProvider: Provider<*>
    override fun `get`(): Any {
        when (factoryType) {
            0 -> {
                return SocialProjectInteractorImpl(((firstProvider.`get`()) as ErrorsMapper), ((secondProvider.`get`()) as SocialProjectApi), ((thirdProvider.`get`()) as UployalDatabase))
            }
            else -> {
                // Slots are cast in the order first, second, third, then module. A slot of the
                // wrong type fails with ClassCastException only when get is called.
                return InviteFragmentVM(((firstProvider.`get`()) as Application), ((secondProvider.`get`()) as ConsumerInteractor), ((thirdProvider.`get`()) as Configurator), ((module as Provider<*>).`get`()) as NetworkStatusTracker)
            }
        }
    }
}
