/*
 * Supplies, on demand, a CitySelectorSubcomponentFactory wired to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class CitySelectorInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public CitySelectorInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Each call builds a fresh factory from the activity component's appComponent and
        // selfInjector, read at call time.
        return new CitySelectorSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
