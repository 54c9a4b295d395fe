/*
 * Hands out CouponsSubcomponentFactory instances built on the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class CouponsInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public CouponsInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Each get() creates a separate factory from the activity component's appComponent and
        // selfInjector, so callers never share one.
        return new CouponsSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
