/*
 * Builds a new CitySelectorFragmentInjector for each CitySelectorFragment, handing it the app
 * component; the activity subcomponent it is given is not stored.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.city_selector.CitySelectorFragment;

public final class CitySelectorSubcomponentFactory implements AndroidInjector.Factory<CitySelectorFragment> {

    public final DaggerAppComponent appComponent;

    public CitySelectorSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<CitySelectorFragment> create(CitySelectorFragment instance) {
        // Calling a method on the fragment makes a null argument throw NullPointerException here
        // rather than later inside the injector.
        instance.getClass();
        return new CitySelectorFragmentInjector(appComponent);
    }
}
