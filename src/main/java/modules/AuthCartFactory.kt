/*
 * Builds one of two dependencies from two providers: kind 0 gives NetworkModule's auth
 * interceptor, and any other kind gives InteractorsModule's cart interactor.
 */
package modules

import dagger.internal.Factory
import errors.ErrorsMapper
import javax.inject.Provider
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore

/** Kind 0: the auth interceptor (configurator, auth data store), 1: the cart interactor (errors mapper, database). */
class AuthCartFactory(
    private val module: Any,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    /**
     * No kind is rejected here: every kind but 0 takes the cart path, so the module and both
     * providers must then hold the interactor types.
     */
    override fun get(): Any = when (kind) {
        0 -> (module as NetworkModule).provideAuthInterceptor(
            firstProvider.get() as Configurator,
            secondProvider.get() as AuthDataStore
        )
        else -> (module as InteractorsModule).provideCartInteractor(
            firstProvider.get() as ErrorsMapper,
            secondProvider.get() as UployalDatabase
        )
    }
}
