/*
 * Routes each requested view-model class through up to three provider maps. The saved-state
 * factory tries savedStateViewModels first and otherwise falls through to the argument factory.
 * The argument factory tries argumentViewModels and then the plain viewModels map, so lookups
 * always follow the order saved state, arguments, plain.
 */
package factories

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The view-model factories screens are given: a view model built from the screen's arguments comes
 * from [argumentViewModels], one that also keeps saved state from [savedStateViewModels], and any
 * other from [viewModels], which need no arguments.
 */
class AssistedViewModelFactory(
    private val viewModels: Map<Class<*>, Provider<*>>,
    private val savedStateViewModels: Map<Class<*>, Provider<*>>,
    private val argumentViewModels: Map<Class<*>, Provider<*>>
) : ViewModelFactories {

    override fun create(arguments: Bundle): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only an exact class key matches here. When there is none, ViewModelProviderFactory
            // also accepts a registered subclass of the class and throws IllegalArgumentException
            // for an unknown one.
            val factory = argumentViewModels[modelClass]?.get() as ViewModelFactory?
            return (factory?.create(arguments) ?: ViewModelProviderFactory(viewModels).create(modelClass)) as T
        }
    }

    override fun create(
        arguments: Bundle,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ): ViewModelProvider.Factory = object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // Without a saved-state entry, the handle is not used and the class goes through the
            // argument factory above.
            val factory = savedStateViewModels[modelClass]?.get() as viewmodel.AssistedViewModelFactory?
                ?: return this@AssistedViewModelFactory.create(arguments).create(modelClass)
            return factory.create(arguments, handle) as T
        }
    }
}
