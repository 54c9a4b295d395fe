/*
 * Creates the feedback or offers Retrofit service on each get(), by kind, through the
 * NetworkModule passed as module and the Retrofit its provider yields; any other kind throws.
 */
package modules

import dagger.internal.Factory
import api.FeedbackApi
import api.OfferApi
import javax.inject.Provider
import retrofit2.Retrofit

/** Kind 0: the feedback API, 1: the offers API. */
class RemoteApiFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, FeedbackApi::class.java)
        1 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, OfferApi::class.java)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
