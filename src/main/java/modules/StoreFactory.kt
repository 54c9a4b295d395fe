/*
 * On each get(), kind 0 asks a PresentationModule for the debug interceptor and every other kind
 * asks a DataStoreModule for the schedule warnings store, so module must match kind.
 */
package modules

import android.content.Context
import app.di.PresentationModule
import dagger.internal.Factory
import datastore.DataStoreModule
import javax.inject.Provider

/** Kind 0: the debug-only network interceptor, 1: the shop schedule warnings store. */
class StoreFactory(
    private val module: Any,
    private val contextProvider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as PresentationModule).provideDebugInterceptor(contextProvider.get() as Context)
        else -> (module as DataStoreModule).provideWarnScheduleDataStore(contextProvider.get() as Context)
    }
}
