/*
 * Fills a CitiesFilterFragment's viewModelFactory field from the app component's viewModelFactory
 * provider, using the injector that CitiesFilterSubcomponentFactory creates for each fragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragment;

public final class CitiesFilterMembersInjector implements AndroidInjector<CitiesFilterFragment> {

    public final DaggerAppComponent component;

    public CitiesFilterMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(CitiesFilterFragment instance) {
        // Calls get() on each injection, so sharing of the factory depends on that provider.
        instance.viewModelFactory = component.viewModelFactory.get();
    }
}
