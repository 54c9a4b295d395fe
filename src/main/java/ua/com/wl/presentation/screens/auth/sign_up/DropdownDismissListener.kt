/*
 * Each time the dropdown is dismissed, attaches a new CitiesChangeHandler to the view model's
 * cities, tied to the fragment's view lifecycle.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.widget.AutoCompleteTextView

class DropdownDismissListener(private val fragment: SignUpFragment) : AutoCompleteTextView.OnDismissListener {

    override fun onDismiss() {
        fragment.viewModel?.cities?.observe(fragment.viewLifecycleOwner, CitiesChangeHandler(fragment))
    }
}
