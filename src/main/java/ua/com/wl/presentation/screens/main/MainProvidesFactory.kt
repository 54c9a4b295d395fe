/*
 * Builds one of three objects on each get call, chosen by kind: two view models assembled from
 * five providers, or an OkHttpClient. The first constructor stores five providers and takes kind
 * from its caller. The second constructor fixes kind to 2 and keeps a NetworkModule in source.
 * Only the client branch reads source as a module; the other branches read it as a fifth provider.
 */
package ua.com.wl.presentation.screens.main

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider
import data.repository.CartInteractor
import data.repository.ConsumerInteractor
import data.repository.OfferRepository
import data.repository.ShopsInteractor
import auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import providers.CommonProviders as FlagFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM
import modules.StoreFactory as InterceptorFactory
import modules.ClientFactory as LoggingInterceptorFactory
import modules.NetworkModule
import java.util.concurrent.TimeUnit

// kind 0 builds MainActivityVM, kind 1 NoveltyOffersFragmentVM, any other kind the OkHttpClient.
class MainProvidesFactory : Factory<Any> {
    val kind: Int
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>
    val thirdProvider: Provider<*>
    val fourthProvider: Provider<*>
    /**
     * Typed Any because it holds a Provider for kinds 0 and 1 but a NetworkModule for kind 2, and
     * get casts it to match.
     */
    val source: Any

    /**
     * Provider order must match kind, since get casts the providers in a different order for each
     * kind, and a mismatched pairing throws ClassCastException.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>, thirdProvider: Provider<*>, fourthProvider: Provider<*>, source: Provider<*>, kind: Int) {
        this.kind = kind
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.source = source
    }

    /**
     * Each call asks the providers again, so whether the built objects share dependencies depends
     * on those providers.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val application = firstProvider.get() as Application
            val configurator = secondProvider.get() as Configurator
            val cartInteractor = thirdProvider.get() as CartInteractor
            val shopsInteractor = fourthProvider.get() as ShopsInteractor
            val consumerInteractor = (source as Provider<*>).get() as ConsumerInteractor
            MainActivityVM(application, configurator, cartInteractor, shopsInteractor, consumerInteractor)
        }
        1 -> {
            val application = firstProvider.get() as Application
            val offerRepository = secondProvider.get() as OfferRepository
            val configurator = thirdProvider.get() as Configurator
            val cartInteractor = fourthProvider.get() as CartInteractor
            val shopsInteractor = (source as Provider<*>).get() as ShopsInteractor
            NoveltyOffersFragmentVM(application, offerRepository, configurator, cartInteractor, shopsInteractor)
        }
        else -> with((source as NetworkModule)) {
            val authInterceptor = firstProvider.get() as AuthInterceptor
            val interceptor = secondProvider.get() as HttpLoggingInterceptor
            // The third provider supplies a flag. When it is false the client has two application
            // interceptors, auth and logging; when it is true the fourth provider's interceptor is
            // added as a third.
            val booleanValue = thirdProvider.get() as Boolean
            val extraInterceptor = fourthProvider.get() as Interceptor
            with((OkHttpClient.Builder())) {
                // Connect and read each give up after 10 seconds; redirects, including switches
                // between HTTP and HTTPS, are not followed, so a 3xx response reaches the caller
                // as it is.
                connectTimeout(10L, TimeUnit.SECONDS)
                readTimeout(10L, TimeUnit.SECONDS)
                followRedirects(false)
                followSslRedirects(false)
                // Add order sets call order, so the logging interceptor sees the request after the
                // auth interceptor has handled it.
                with(interceptors()) {
                    add(authInterceptor)
                    add(interceptor)
                    if (booleanValue) add(extraInterceptor)
                }
                build()
            }
        }
    }

    /**
     * Here the typed factories serve as the Provider fields that get reads, and kind is fixed at 2
     * so get takes the client branch.
     */
    constructor(f: NetworkModule, firstProvider: Provider<*>, secondProvider: LoggingInterceptorFactory, thirdProvider: FlagFactory, fourthProvider: InterceptorFactory) {
        this.kind = 2
        this.source = f
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
    }
}
