package providers

import app.di.PresentationModule
import dagger.internal.Factory
import factories.AppWorkerFactory
import javax.inject.Provider
import modules.NetworkModule

/**
 * Kind 1: the worker factory over the worker map that [source] provides, 2: Gson from the network
 * module, 3: whether the debug interceptor joins the client, from the presentation module.
 */
class CommonProviders(private val source: Any, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        1 -> AppWorkerFactory((source as Provider<*>).get() as Map<Class<out androidx.work.ListenableWorker>, Provider<out AppWorkerFactory.ChildWorkerFactory>>)
        2 -> (source as NetworkModule).provideGson()
        3 -> (source as PresentationModule).provideDebugInterceptorEnabled()
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
