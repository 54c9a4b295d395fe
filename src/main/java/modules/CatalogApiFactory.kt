/*
 * Gives the news or the social projects Retrofit service by kind, each through
 * NetworkModule.provideApi; other kinds throw IllegalArgumentException.
 */
package modules

import dagger.internal.Factory
import api.NewsApi
import api.SocialProjectApi
import javax.inject.Provider
import retrofit2.Retrofit

/** Kind 0: the news API, 1: the social projects API. */
class CatalogApiFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, NewsApi::class.java)
        1 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, SocialProjectApi::class.java)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
