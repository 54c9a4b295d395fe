/*
 * On each get(), kind 0 asks an AppModule for the network status tracker and every other kind asks
 * a DataStoreModule for the business data store, so module must match kind.
 */
package modules

import android.content.Context
import appmodule.AppModule
import dagger.internal.Factory
import datastore.DataStoreModule
import javax.inject.Provider

/** Kind 0: the network status tracker, 1: the business data store. */
class TrackerFactory(
    private val module: Any,
    private val contextProvider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as AppModule).provideNetworkStatusTracker(contextProvider.get() as Context)
        else -> (module as DataStoreModule).provideBusinessDataStore(contextProvider.get() as Context)
    }
}
