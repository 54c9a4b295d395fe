/*
 * Builds a fresh CitiesFilterMembersInjector for each CitiesFilterFragment; only the app component
 * is kept, and the activity subcomponent passed in is not stored.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragment;

public final class CitiesFilterSubcomponentFactory implements AndroidInjector.Factory<CitiesFilterFragment> {

    public final DaggerAppComponent appComponent;

    public CitiesFilterSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<CitiesFilterFragment> create(CitiesFilterFragment instance) {
        // Calling a method on the fragment makes a null argument throw NullPointerException before
        // a CitiesFilterMembersInjector is created.
        instance.getClass();
        return new CitiesFilterMembersInjector(appComponent);
    }
}
