/*
 * Builds one dependency, chosen by kind, whenever get is called. Kinds 0 to 3 ask NetworkModule
 * for the matching Retrofit service, and kind 4 asks DataStoreModule for a data store.
 */
package modules

import dagger.internal.Factory
import api.AuthApi
import api.PromotionApi
import api.BalanceApi
import api.ShopApi
import javax.inject.Provider
import retrofit2.Retrofit
import android.content.Context
import datastore.DataStoreModule

/** Kind 0: the auth API, 1: promotions, 2: balance history, 3: shops, all on the shared Retrofit; 4: the paging keys data store. */
class ApiFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    /**
     * The module and the provider's value must suit the kind, or the cast throws
     * ClassCastException; a kind outside 0 to 4 throws IllegalArgumentException.
     */
    override fun get(): Any = when (kind) {
        0 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, AuthApi::class.java)
        1 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, PromotionApi::class.java)
        2 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, BalanceApi::class.java)
        3 -> (module as NetworkModule).provideApi(provider.get() as Retrofit, ShopApi::class.java)
        4 -> (module as DataStoreModule).providePagingKeysDataStore(provider.get() as Context)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
