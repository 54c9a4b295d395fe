package factories

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

/** Makes the view-model factory of a screen whose view model is built from the screen's arguments. */
fun interface ViewModelFactories {
    fun create(arguments: Bundle): ViewModelProvider.Factory
}
