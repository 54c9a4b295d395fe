/*
 * Builds a fresh EstablishmentsMapMembersInjector for each MapFragment from the stored app
 * component; the activity subcomponent passed in is not stored.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.establishments.map.MapFragment;

public final class EstablishmentsMapSubcomponentFactory implements AndroidInjector.Factory<MapFragment> {

    public final DaggerAppComponent appComponent;

    public EstablishmentsMapSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MapFragment> create(MapFragment instance) {
        // Calling a method on the fragment makes a null argument throw NullPointerException before
        // the injector is made.
        instance.getClass();
        return new EstablishmentsMapMembersInjector(appComponent);
    }
}
