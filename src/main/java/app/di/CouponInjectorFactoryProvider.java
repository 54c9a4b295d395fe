/*
 * Hands out CouponSubcomponentFactory instances built on the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class CouponInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public CouponInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Not cached: every get() constructs another factory, passing the activity component's
        // appComponent and selfInjector.
        return new CouponSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
