package factories

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

/** Makes the view-model factory of a screen whose view model is built from the screen's arguments. */
interface ViewModelFactories {
    fun create(arguments: Bundle): ViewModelProvider.Factory

    /** For a view model that also keeps state in [owner]'s saved state, starting from [defaultArgs]. */
    fun create(arguments: Bundle, owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory
}
