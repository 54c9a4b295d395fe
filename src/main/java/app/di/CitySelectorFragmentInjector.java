/*
 * Injects a city-selector fragment's viewModelFactories field from the app component's
 * viewModelFactory provider.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.city_selector.CitySelectorFragment;

public final class CitySelectorFragmentInjector implements AndroidInjector<CitySelectorFragment> {

    public final DaggerAppComponent appComponent;

    public CitySelectorFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(CitySelectorFragment instance) {
        // This reads viewModelFactory, not the viewModelFactoryProvider that several other
        // injectors use, and it queries it on every inject call.
        instance.viewModelFactories = appComponent.viewModelFactory.get();
    }
}
