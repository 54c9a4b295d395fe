package factories

import javax.inject.Provider

/** Builds [AssistedViewModelFactory] over the three view-model maps each time it is asked. */
class AssistedViewModelFactoryProvider(
    private val viewModels: Provider<out Map<Class<*>, Provider<*>>>,
    private val savedStateViewModels: Provider<out Map<Class<*>, Provider<*>>>,
    private val argumentViewModels: Provider<out Map<Class<*>, Provider<*>>>
) : Provider<AssistedViewModelFactory> {
    override fun get(): AssistedViewModelFactory =
        AssistedViewModelFactory(viewModels.get(), savedStateViewModels.get(), argumentViewModels.get())
}
