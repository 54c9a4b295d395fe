/*
 * Fills a MapFragment's viewModelFactory and appPreferences fields from two app component
 * providers, using the injector that EstablishmentsMapSubcomponentFactory creates for each
 * fragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.establishments.map.MapFragment;

public final class EstablishmentsMapMembersInjector implements AndroidInjector<MapFragment> {

    public final DaggerAppComponent component;

    public EstablishmentsMapMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(MapFragment instance) {
        instance.viewModelFactory = component.viewModelFactoryProvider.get();
        // appPreferences takes whatever workManagerProvider returns; the two assignments do not
        // depend on each other.
        instance.appPreferences = component.workManagerProvider.get();
    }
}
