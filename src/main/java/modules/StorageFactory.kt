/*
 * On each get(), kind 0 builds the in-app update manager through an AppModule and every other kind
 * builds the persistent database through a DatabaseModule, both from one context.
 */
package modules

import android.content.Context
import appmodule.AppModule
import dagger.internal.Factory
import javax.inject.Provider

/** Kind 0: the in-app update manager, 1: the persistent database. */
class StorageFactory(
    private val module: Any,
    private val contextProvider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (module as AppModule).provideAppUpdateManager(contextProvider.get() as Context)
        else -> (module as DatabaseModule).provideDatabase(contextProvider.get() as Context)
    }
}
