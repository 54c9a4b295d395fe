/*
 * Supplies ShopsSubcomponentFactory objects tied to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class ShopsInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public ShopsInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Uncached: each call passes the activity component's appComponent and selfInjector to a
        // new factory.
        return new ShopsSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
