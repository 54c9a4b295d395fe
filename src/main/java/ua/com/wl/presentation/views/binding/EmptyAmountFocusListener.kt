/*
 * Focus listener that sets the view model's selectedAmount to 0 when the amount field gains focus
 * while empty or blank. Losing focus, or having non-blank text, changes nothing.
 */
package ua.com.wl.presentation.views.binding

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM

class EmptyAmountFocusListener(
    private val editText: AppCompatEditText,
    private val viewModel: ToParticipateInSocialProjectFragmentVM?,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && editText.text?.isBlank() == true) {
            viewModel?.selectedAmount?.value = 0
        }
    }
}
