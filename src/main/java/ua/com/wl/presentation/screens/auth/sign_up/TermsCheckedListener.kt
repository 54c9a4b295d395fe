/*
 * Forwards each change of the check box as a TermsAccept event by setting the value of uiEvents.
 * Nothing is sent when viewModel is null.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.widget.CompoundButton

class TermsCheckedListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel?.uiEvents?.value = SignUpEvent.TermsAccept(isChecked)
    }
}
