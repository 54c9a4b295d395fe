/*
 * Provides a new CitiesFilterSubcomponentFactory on each get() call, built from the
 * MainActivitySubcomponent it holds.
 */
package app.di;

import javax.inject.Provider;

public final class CitiesFilterInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public CitiesFilterInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // The appComponent and selfInjector are read when get() runs, so no factory is built until
        // one is requested.
        return new CitiesFilterSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
