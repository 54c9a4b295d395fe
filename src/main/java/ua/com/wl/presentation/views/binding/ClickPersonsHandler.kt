package ua.com.wl.presentation.views.binding

import com.google.android.play.core.appupdate.p_2
import conversions.toCount
import kotlinx.coroutines.channels.d
import ua.com.wl.presentation.screens.cart.ordering.PreOrderInput

/**
 * With a null uiEvent, the input is dropped and nothing is sent.
 */
internal class ClickPersonsHandler(private val uiEvent: d<PreOrderInput>?) : (String) -> Unit {

    override fun invoke(value: String) {
        // The text is converted by toCount before it goes into PersonsCount.
        uiEvent?.let { p_2.V(it, PreOrderInput.PersonsCount(value.toCount())) }
    }
}
