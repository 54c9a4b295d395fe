/*
 * Builds one of three network bindings on each get(), chosen by kind, by calling the NetworkModule
 * passed as module with the single provider's value cast to what that kind needs; any other kind
 * throws.
 */
package modules

import dagger.internal.Factory
import api.ProfileApi
import api.OrderRateApi
import javax.inject.Provider
import retrofit2.Retrofit
import okhttp3.logging.HttpLoggingInterceptor

/** Kind 0: the logging interceptor (from its level), 1: the profile API, 2: the order rating API. */
class ClientFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as NetworkModule).provideLoggingInterceptor(provider.get() as HttpLoggingInterceptor.Level)
        1 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, ProfileApi::class.java)
        2 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, OrderRateApi::class.java)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
