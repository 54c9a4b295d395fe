/*
 * Turns a click on a city in a list into a City event on the sign-up view model's uiEvents flow,
 * carrying the city's value.
 */
package ua.com.wl.presentation.screens.auth.sign_up;

import android.view.View;
import android.widget.AdapterView;

import cities.CityItem;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class SignUpItemClickListener implements AdapterView.OnItemClickListener {

    public final SignUpFragment fragment;

    public SignUpItemClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Object itemObject = parent.getItemAtPosition(position);

        // Items that are not a CityItem, a null item included, are ignored; a missing view model
        // or flow also drops the click.
        if (itemObject instanceof CityItem) {

            CityItem city = (CityItem) itemObject;

            SignUpFragmentVM vm = fragment.viewModel;
            StateFlowImpl<SignUpEvent> uiEvents = vm != null ? vm.uiEvents : null;
            if (uiEvents != null) {
                uiEvents.setValue(new SignUpEvent.City(city.getValue()));
            }
        }
    }
}
