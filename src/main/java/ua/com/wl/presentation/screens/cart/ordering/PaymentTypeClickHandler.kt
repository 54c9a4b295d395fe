package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.lifecycle.coroutineScope

/**
 * Click handler that launches the [PaymentTypeDialogLoader] on the fragment's [coroutineScope].
 */
internal class PaymentTypeClickHandler(
    private val fragment: OrderingFragment,
) : suspend (View) -> Unit {

    override suspend fun invoke(v: View) {
        // Launches without waiting, so the click returns at once and the loader runs in the
        // fragment's scope.
        fragment.coroutineScope.launch(block = PaymentTypeDialogLoader(fragment))
    }
}
