package providers

import app.di.PresentationModule
import dagger.internal.Factory
import javax.inject.Provider
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.InputValidator

/** Kind 1: the app's version from the presentation module, 2: the input validator over the configurator [source] provides. */
class ConfigProviders(private val source: Any, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        1 -> (source as PresentationModule).provideVersion()
        2 -> InputValidator((source as Provider<*>).get() as Configurator)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
