/*
 * Forwards each edit of a text field to the authentication view model as a PhoneNumber event on
 * its event flow; only onTextChanged acts.
 */
package ua.com.wl.presentation.screens.auth.authentication;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.flow.MutableStateFlow;
import ui.UiEvent;

public final class AuthenticationTextWatcher implements TextWatcher {

    public final AuthenticationFragment fragment;

    public AuthenticationTextWatcher(AuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Before the fragment's viewModel is set, or when it has no event flow, the edit is
        // dropped; String.valueOf turns a null sequence into "null".
        AuthenticationFragmentVM vm = fragment.viewModel;
        MutableStateFlow<UiEvent> events = vm != null ? vm.getEvents() : null;
        if (events != null) {
            events.setValue(new AuthenticationEvent.PhoneNumber(String.valueOf(s)));
        }
    }
}
