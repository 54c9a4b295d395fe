/*
 * On each get(), builds the errors mapper from Gson or the reservations or favourite offers
 * service from Retrofit through the NetworkModule passed as module; the one provider must yield
 * Gson for kind 0 and Retrofit otherwise.
 */
package modules

import dagger.internal.Factory
import api.ReservationApi
import api.FavoriteOfferApi
import javax.inject.Provider
import retrofit2.Retrofit
import com.google.gson.Gson

/** Kind 0: the errors mapper (from Gson), 1: the reservations API, 2: the favourite offers API. */
class ServiceFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as NetworkModule).provideErrorsMapper(provider.get() as Gson)
        1 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, ReservationApi::class.java)
        2 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, FavoriteOfferApi::class.java)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
