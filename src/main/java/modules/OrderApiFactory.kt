/*
 * Creates the coupons or pre-orders Retrofit service on each get(), by kind, through the
 * NetworkModule passed as module and the Retrofit its provider yields; any other kind throws.
 */
package modules

import dagger.internal.Factory
import api.CouponApi
import api.PreOrderApi
import javax.inject.Provider
import retrofit2.Retrofit

/** Kind 0: the coupons API, 1: the pre-orders API. */
class OrderApiFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, CouponApi::class.java)
        1 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, PreOrderApi::class.java)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
