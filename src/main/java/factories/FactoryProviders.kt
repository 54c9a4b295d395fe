package factories

import config.AppBuildConfig
import dagger.internal.Factory
import io.uployal.juicebar.BuildConfig
import javax.inject.Provider

/**
 * Kind 0: the view-model factory over the map of view-model providers that [source] provides;
 * kind 1: the build's ids and the version that [source] provides.
 */
class FactoryProviders(private val source: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> ViewModelProviderFactory(source.get() as Map<Class<*>, Provider<*>>)
        1 -> AppBuildConfig(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID, source.get() as String)
        else -> throw IllegalArgumentException("No binding of kind $kind")
    }
}
